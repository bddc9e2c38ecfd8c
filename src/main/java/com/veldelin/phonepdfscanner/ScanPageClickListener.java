/*
 * Builds a new dialog on each click and hands it to both button listeners, which dismiss it before
 * starting the camera or the picker.
 */
package com.veldelin.phonepdfscanner;

import android.app.Dialog;
import android.view.View;

/**
 * Asks where the next page comes from: the camera or the gallery.
 */
class ScanPageClickListener implements View.OnClickListener{
	final Scan scan;

	ScanPageClickListener(Scan scan) {
		this.scan=scan;
	}

	@Override
	public void onClick(View v) {
		Dialog dialog = new Dialog(scan);
		dialog.setContentView(R.layout.dialog_cameragallery);
		// The title uses the same string as the scan tab.
		dialog.setTitle(R.string.scan);
		dialog.findViewById(R.id.btnCameraDialog).setOnClickListener(new CameraDialogClickListener(scan, dialog));
		dialog.findViewById(R.id.btnGalleryDialog).setOnClickListener(new GalleryDialogClickListener(scan, dialog));
		dialog.show();
	}

}
