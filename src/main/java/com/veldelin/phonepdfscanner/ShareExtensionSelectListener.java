/*
 * Keeps share.paperSize in step with the paper-size spinner by copying the selected entry of
 * sizeNames. When nothing is selected it falls back to entry 0, so sizeNames must not be empty.
 */
package com.veldelin.phonepdfscanner;

import android.view.View;
import android.widget.AdapterView;

class ShareExtensionSelectListener implements AdapterView.OnItemSelectedListener{
final DocumentShare share;
	
	ShareExtensionSelectListener(DocumentShare share) {
		this.share=share;
	}
	
	//paper size
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		share.paperSize=share.sizeNames.get(position);
		
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		share.paperSize=share.sizeNames.get(0);
	}
}
