/*
 * Holds the Share activity it was made for and calls its onBackPressed on each click.
 */
package com.veldelin.phonepdfscanner;

import android.view.View;

/**
 * Back image, which calls onBackPressed so it behaves like the back key.
 */
class ShareBackClickListener implements View.OnClickListener{
final Share share;
	
	ShareBackClickListener(Share share) {
		this.share=share;
	}

	public void onClick(View v) {
		share.onBackPressed();
	}

}
