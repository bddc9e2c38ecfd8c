/*
 * Click handler kept by the Settings activity that starts Version, using that same Settings
 * activity as the context.
 */
package com.veldelin.phonepdfscanner;

import android.content.Intent;
import android.view.View;

/**
 * Opens the About screen.
 */
class AboutClickListener implements View.OnClickListener{
	final Settings settings;

	AboutClickListener(Settings settings) {
		this.settings=settings;
	}

	@Override
	public void onClick(View v) {
		settings.startActivity(new Intent(settings,Version.class));
	}

}
