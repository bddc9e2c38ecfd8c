/*
 * OK button of the dialog showing the output path; it only cancels the dialog.
 */
package com.veldelin.phonepdfscanner;

import android.content.DialogInterface;

/**
 * Closes the path dialog.
 */
class SharePathDialogOkListener implements DialogInterface.OnClickListener{
final Share share;
	
	SharePathDialogOkListener(Share share) {
		this.share=share;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
