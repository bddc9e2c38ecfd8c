/*
 * Handles the "Yes" button of the delete-all dialog: it clears the parent's DocumentStore, opens
 * MainTabs, and finishes the Scan activity so back does not return to it.
 */
package com.veldelin.phonepdfscanner;

import android.content.Intent;
import android.view.View;

class DeleteAllYesClickListener implements View.OnClickListener{
	final ScanMenuClickListener parent;

	DeleteAllYesClickListener(ScanMenuClickListener parent) {
		this.parent=parent;
		
	}

	@Override
	public void onClick(View v) {
		// helper and scanActivity are assigned in ScanMenuClickListener.onItemClick before this
		// dialog is built, so both are set by the time this runs.
		parent.helper.deleteAll();			
		Intent main=new Intent(parent.scanActivity,MainTabs.class);
		parent.scanActivity.startActivity(main);
		parent.scanActivity.finish();
		
	}

}
