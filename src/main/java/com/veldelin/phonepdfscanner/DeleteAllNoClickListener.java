/*
 * Handles the "No" button of the delete-all dialog by dismissing the dialog it was given, so no
 * documents are deleted.
 */
package com.veldelin.phonepdfscanner;

import android.app.Dialog;
import android.view.View;

class DeleteAllNoClickListener implements View.OnClickListener{
	final ScanMenuClickListener parent;
	final Dialog dialog;

	DeleteAllNoClickListener(ScanMenuClickListener parent,Dialog dialog) {
		this.parent=parent;
		this.dialog=dialog;
		
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		
	}

}
