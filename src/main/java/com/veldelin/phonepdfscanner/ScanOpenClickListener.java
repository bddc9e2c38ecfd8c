/*
 * Starts a new Scan on every click; each Scan names its own document when created, so each click
 * begins a new one.
 */
package com.veldelin.phonepdfscanner;

import android.content.Intent;
import android.view.View;

/**
 * The scan tab's control: opens Scan.
 */
class ScanOpenClickListener implements View.OnClickListener{
	final MainTabs mainTabs;

	ScanOpenClickListener(MainTabs mainTabs) {
		this.mainTabs=mainTabs;
	}

	@Override
	public void onClick(View v) {
		mainTabs.startActivity(new Intent(mainTabs,Scan.class));
	}

}
