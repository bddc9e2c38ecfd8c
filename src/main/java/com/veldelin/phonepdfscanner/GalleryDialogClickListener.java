/*
 * Closes the page-source dialog and opens a content picker under Scan.GALLERY; the page file is
 * made only after an image comes back.
 */
package com.veldelin.phonepdfscanner;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Starts the image picker; Scan copies the picked image into a new page file.
 */
class GalleryDialogClickListener implements View.OnClickListener{
	final Scan scan;
	final Dialog dialog;

	GalleryDialogClickListener(Scan scan,Dialog dialog) {
		this.scan=scan;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent pick=new Intent(Intent.ACTION_GET_CONTENT);
		// Any image type may be picked.
		pick.setType("image/*");
		scan.startActivityForResult(pick, Scan.GALLERY);
	}

}
