/*
 * Click handler that calls the held DocumentShare's onBackPressed, so a view on that screen acts
 * as its back control.
 */
package com.veldelin.phonepdfscanner;

import android.view.View;

class DocumentShareBackClickListener implements View.OnClickListener{
final DocumentShare share;
	
	DocumentShareBackClickListener(DocumentShare share) {
		this.share=share;
	}

	//back to previous activity
	public void onClick(View v) {
		share.onBackPressed();
	}

}
