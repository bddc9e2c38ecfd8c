/*
 * Two tabs on one TabHost: "scan" holds a control that starts Scan, and "data" is the document
 * list, whose rows open a document through DocumentClickListener. The adapter wraps documentNames
 * itself, so onResume refills that list and notifies instead of building a new adapter.
 */
package com.veldelin.phonepdfscanner;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * The launcher: a "scan" tab that opens Scan and a "data" tab listing the stored documents. It
 * opens the tab named by "t" in prefs "tab", "scan" when nothing is set.
 */
public class MainTabs extends Activity {
	TabHost tabHost;
	ListView documentList;
	ArrayList<String> documentNames = new ArrayList<String>();
	ArrayAdapter<String> documentAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_tabs);

		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// Needed before addTab when the TabHost is found by id rather than hosted by a
		// TabActivity.
		tabHost.setup();
		tabHost.addTab(tabHost.newTabSpec("scan").setIndicator(getString(R.string.scan))
				.setContent(R.id.tabScan));
		tabHost.addTab(tabHost.newTabSpec("data").setIndicator(getString(R.string.documents))
				.setContent(R.id.listDocuments));

		findViewById(R.id.btnScan).setOnClickListener(new ScanOpenClickListener(this));

		documentList = (ListView) findViewById(R.id.listDocuments);
		documentAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				documentNames);
		documentList.setAdapter(documentAdapter);
		documentList.setOnItemClickListener(new DocumentClickListener(this));

		// The stored value has to be one of the tags given above, "scan" or "data".
		tabHost.setCurrentTabByTag(getSharedPreferences("tab", MODE_PRIVATE).getString("t", "scan"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// read afresh, since other screens add, rename and delete documents
		DocumentStore store = new DocumentStore(getApplicationContext());
		// Clearing and refilling the same list keeps documentAdapter bound to it.
		documentNames.clear();
		documentNames.addAll(store.getDocumentNames());
		store.close();
		documentAdapter.notifyDataSetChanged();
	}
}
