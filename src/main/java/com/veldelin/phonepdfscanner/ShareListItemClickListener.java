/*
 * Handles the two share rows from Share's own state: the typed name goes into the static
 * Share.fileName before any check, and selectedFormat picks the image or the PDF path.
 */
package com.veldelin.phonepdfscanner;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * Row 0 exports in the chosen format, shares and shows the path; row 1 writes the file for mail
 * and emails it. An empty name is refused.
 */
class ShareListItemClickListener implements AdapterView.OnItemClickListener{
final Share share;
	
	ShareListItemClickListener(Share share) {
		this.share=share;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Share.fileName=share.nameEdit.getText().toString();
		// An empty name stops here, so no file is written and nothing is started.
		if(Share.fileName.equals("")){
			Toast.makeText(share.getApplicationContext(), "Please enter the name first" , Toast.LENGTH_SHORT).show();
		}else if(position==0){
			// Any format other than ".png" is handled as PDF.
			if(share.selectedFormat.equals(".png")){
				share.shareImage(share.bitmap);
			}else{
				share.sharePdf();
			}
			share.showPath(share.outputFile);
		}else if(position==1){
			if(share.selectedFormat.equals(".png")){
				share.saveAndEmailImage(share.bitmap);
			}else{
				share.createPdfAndEmail();
			}
		}
	}

}
