/*
 * Copies the name box into share.documentName and starts an ExportAndShareTask unless the name is
 * empty, in which case it only shows a toast. A name made only of spaces passes the check.
 */
package com.veldelin.phonepdfscanner;

import android.view.View;
import android.widget.Toast;

class ShareButtonClickListener implements View.OnClickListener{
final DocumentShare share;
	
	ShareButtonClickListener(DocumentShare share) {
		this.share=share;
	}

	@Override
	public void onClick(View v) {
		share.documentName=share.fileNameEdit.getText().toString();
		if(share.documentName.equals("")){
			Toast.makeText(share.getApplicationContext(), "Please enter the name first" , Toast.LENGTH_SHORT).show();
		}else{
			new ExportAndShareTask(share).execute();
		}
		
	}

}
