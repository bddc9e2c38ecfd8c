/*
 * Makes a new ShareListItemClickListener on each click and calls it with position 0 and a null
 * parent, which it never reads.
 */
package com.veldelin.phonepdfscanner;

import android.view.View;

/**
 * The export control does what row 0 of the share list does.
 */
class ShareExportClickListener implements View.OnClickListener{
final Share share;
	
	ShareExportClickListener(Share share) {
		this.share=share;
	}

	@Override
	public void onClick(View v) {
		new ShareListItemClickListener(share).onItemClick(null, v, 0, 0);
	}

}
