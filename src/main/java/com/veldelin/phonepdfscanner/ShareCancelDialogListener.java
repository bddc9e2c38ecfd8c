/*
 * Dialog button handler that cancels the dialog it belongs to. Unlike dismiss, cancel also runs
 * the dialog's cancel listener.
 */
package com.veldelin.phonepdfscanner;

import android.content.DialogInterface;

class ShareCancelDialogListener implements DialogInterface.OnClickListener{
final DocumentShare share;
	
	ShareCancelDialogListener(DocumentShare share) {
		this.share=share;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
