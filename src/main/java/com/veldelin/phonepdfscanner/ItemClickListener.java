/*
 * Opens Share for one page; the clicked position indexes AppState.pagePaths, so the list must show
 * that list in the same order.
 */
package com.veldelin.phonepdfscanner;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens Share on the clicked page.
 */
class ItemClickListener implements AdapterView.OnItemClickListener{
	final DocumentImagesList1 documentList;

	ItemClickListener(DocumentImagesList1 documentList) {
		this.documentList=documentList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent share=new Intent(documentList,Share.class);
		// The page is passed as its path text in the "image" extra.
		share.putExtra("image", AppState.pagePaths.get(position));
		documentList.startActivity(share);
	}

}
