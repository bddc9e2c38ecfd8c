/*
 * Handles taps in the share-target list. If the name box is not empty, position 0 runs
 * ExportAndShareTask and position 1 runs ExportAndEmailTask; any other position does nothing. The
 * name is copied into share.documentName before the check, so an empty string is stored even when
 * no task starts.
 */
package com.veldelin.phonepdfscanner;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class ShareOptionClickListener implements AdapterView.OnItemClickListener{
final DocumentShare share;
	
	ShareOptionClickListener(DocumentShare share) {
		this.share=share;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		share.documentName=share.fileNameEdit.getText().toString();
		if(share.documentName.equals("")){
			Toast.makeText(share.getApplicationContext(), "Please enter the name first" , Toast.LENGTH_SHORT).show();
		}else{
			if(position==0){
				new ExportAndShareTask(share).execute();
			}else if(position==1){
				new ExportAndEmailTask(share).execute();
			}
		}
		
	}

}
