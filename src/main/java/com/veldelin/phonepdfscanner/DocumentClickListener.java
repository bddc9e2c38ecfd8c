/*
 * Opens a document from the main list; the clicked position indexes mainTabs.documentNames, the
 * same list the list's adapter shows.
 */
package com.veldelin.phonepdfscanner;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Writes the clicked document's name under "p" in prefs "doc" and opens its pages. MainTabs
 * finishes, since the pages' back starts a new one.
 */
class DocumentClickListener implements AdapterView.OnItemClickListener{
	final MainTabs mainTabs;

	DocumentClickListener(MainTabs mainTabs) {
		this.mainTabs=mainTabs;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// commit writes before returning, so the page screen started next already sees the new
		// name.
		mainTabs.getSharedPreferences("doc", Context.MODE_PRIVATE).edit()
				.putString("p", mainTabs.documentNames.get(position)).commit();
		mainTabs.startActivity(new Intent(mainTabs,DocumentImagesList1.class));
		mainTabs.finish();
	}

}
