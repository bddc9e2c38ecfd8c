/*
 * Routes a click on its view to the held CameraImage's onBackPressed, so that view behaves like
 * the back key for that screen.
 */
package com.veldelin.phonepdfscanner;

import android.view.View;

class CameraBackClickListener implements View.OnClickListener{
final CameraImage cameraImage;
	
	CameraBackClickListener(CameraImage cameraImage) {
		this.cameraImage=cameraImage;
		
	}

	public void onClick(View v) {
		cameraImage.onBackPressed();
	}

}
