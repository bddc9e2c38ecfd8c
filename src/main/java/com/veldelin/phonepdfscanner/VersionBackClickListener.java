/*
 * Routes a click on the About screen's back control to version.onBackPressed, as the back key
 * does.
 */
package com.veldelin.phonepdfscanner;

import android.view.View;

/**
 * Makes the About screen's back image act like the back key.
 */
class VersionBackClickListener implements View.OnClickListener{
	final Version version;

	VersionBackClickListener(Version version) {
		this.version=version;
	}

	public void onClick(View v) {
		version.onBackPressed();
	}

}
