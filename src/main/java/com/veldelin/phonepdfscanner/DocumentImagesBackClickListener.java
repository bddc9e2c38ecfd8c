/*
 * Sends a click on the page list's back control through documentList.onBackPressed, the path the
 * back key takes.
 */
package com.veldelin.phonepdfscanner;

import android.view.View;

/**
 * Makes the page list's back image act like the back key.
 */
class DocumentImagesBackClickListener implements View.OnClickListener{
	final DocumentImagesList1 documentList;

	DocumentImagesBackClickListener(DocumentImagesList1 documentList) {
		this.documentList=documentList;
	}

	public void onClick(View v) {
		documentList.onBackPressed();
	}

}
