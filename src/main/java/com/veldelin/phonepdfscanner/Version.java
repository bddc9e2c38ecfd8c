/*
 * Activity that shows the version layout without a title bar and binds its back image to a
 * VersionBackClickListener for this activity.
 */
package com.veldelin.phonepdfscanner;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

public class Version extends Activity {
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.version);
		
		backButton=(ImageView)findViewById(R.id.imageAboutBack);
		backButton.setOnClickListener(new VersionBackClickListener(this));
	}
}
