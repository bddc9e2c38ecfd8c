/*
 * Follows the format spinner, looking the value up by position in share.extensions. With no
 * selection it uses index 0, so extensions must hold at least one entry or get throws
 * IndexOutOfBoundsException.
 */
package com.veldelin.phonepdfscanner;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the chosen extension in share.selectedFormat.
 */
class ShareFormatSelectListener implements AdapterView.OnItemSelectedListener{
final DocumentShare share;
	
	ShareFormatSelectListener(DocumentShare share) {
		this.share=share;
	}
	
	//spinner format
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		share.selectedFormat=share.extensions.get(position);
		
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		share.selectedFormat=share.extensions.get(0);
	}
}
