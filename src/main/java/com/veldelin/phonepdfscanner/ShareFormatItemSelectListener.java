/*
 * Keeps share.selectedFormat in step with the format spinner; positions index share.extensions,
 * the same list ShareFormatSpinnerAdapter shows.
 */
package com.veldelin.phonepdfscanner;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the chosen extension in share.selectedFormat, the first one when nothing is selected.
 */
class ShareFormatItemSelectListener implements AdapterView.OnItemSelectedListener{
final Share share;
	
	ShareFormatItemSelectListener(Share share) {
		this.share=share;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		share.selectedFormat=share.extensions.get(position);
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Index 0 is read here, so extensions must hold at least one entry.
		share.selectedFormat=share.extensions.get(0);
	}
}
