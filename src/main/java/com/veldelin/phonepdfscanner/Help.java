/*
 * Help screen with no title bar; it only inflates the help layout and wires no controls in code.
 */
package com.veldelin.phonepdfscanner;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Tells how to scan pages, open a document, reorder its pages and share.
 */
public class Help extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help);
	}
}
