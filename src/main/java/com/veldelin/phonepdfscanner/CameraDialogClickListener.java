/*
 * Closes the page-source dialog, then starts the camera with a fresh page file as its output under
 * request code Scan.CAMERA.
 */
package com.veldelin.phonepdfscanner;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.IOException;

/**
 * Starts the camera, writing its picture into a new page file.
 */
class CameraDialogClickListener implements View.OnClickListener{
	final Scan scan;
	final Dialog dialog;

	CameraDialogClickListener(Scan scan,Dialog dialog) {
		this.scan=scan;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		try {
			Intent capture=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// newImageFile also keeps this file in scan.imageFile, which Scan.onActivityResult
			// stores as the page once the camera returns.
			capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(scan.newImageFile()));
			scan.startActivityForResult(capture, Scan.CAMERA);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
