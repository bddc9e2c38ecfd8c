/*
 * Shows one page image, decoded at full size from the path in the "image" extra, with its back
 * control handled by CameraBackClickListener.
 */
package com.veldelin.phonepdfscanner;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

/**
 * Shows the page named by the "image" extra.
 */
public class CameraImage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android refuses window features once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.camera_image);

		ImageView image=(ImageView)findViewById(R.id.imageCamera);
		image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("image")));
		findViewById(R.id.imageCameraBack).setOnClickListener(new CameraBackClickListener(this));
	}
}
