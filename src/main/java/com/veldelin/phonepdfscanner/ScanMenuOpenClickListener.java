/*
 * Anchors Scan's prebuilt menu PopupWindow under the clicked view; the same popup is shown on
 * every click.
 */
package com.veldelin.phonepdfscanner;

import android.view.View;

/**
 * Shows Scan's menu below its control.
 */
class ScanMenuOpenClickListener implements View.OnClickListener{
	final Scan scan;

	ScanMenuOpenClickListener(Scan scan) {
		this.scan=scan;
	}

	@Override
	public void onClick(View v) {
		scan.menuPopup.showAsDropDown(v);
	}

}
