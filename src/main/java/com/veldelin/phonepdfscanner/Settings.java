/*
 * Settings activity with no title bar; its one wired control is the About button, which starts
 * Version through AboutClickListener.
 */
package com.veldelin.phonepdfscanner;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Settings screen, whose one control opens About.
 */
public class Settings extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings);
		findViewById(R.id.btnAbout).setOnClickListener(new AboutClickListener(this));
	}
}
