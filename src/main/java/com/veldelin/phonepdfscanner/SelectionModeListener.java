/*
 * Multi-choice mode for the page list with one delete action, which edits AppState.pagePaths,
 * rewrites the document's rows from it and refreshes the adapter.
 */
package com.veldelin.phonepdfscanner;

import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;

/**
 * The page list's multi-choice mode, whose one action deletes the checked pages from the list and
 * from the document in DocumentStore.
 */
class SelectionModeListener implements AbsListView.MultiChoiceModeListener{
	final DocumentImagesList1 documentList;

	SelectionModeListener(DocumentImagesList1 documentList) {
		this.documentList=documentList;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		// The item has no id, so any item clicked in the mode is taken as delete.
		menu.add(R.string.delete);
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// false: nothing about the menu changes after it is built.
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		// These positions index AppState.pagePaths directly, so the list must show that list in
		// that order.
		SparseBooleanArray checked=documentList.documentList.getCheckedItemPositions();
		// from the last position back, so the earlier positions stay valid
		for(int i=AppState.pagePaths.size()-1;i>=0;i--){
			// With 0 and 2 checked in [a, b, c]: i=2 drops c, i=1 keeps b, i=0 drops a, leaving
			// [b].
			if(checked.get(i)){
				AppState.pagePaths.remove(i);
			}
		}
		// the remaining pages are stored again in their order, as the reorder screen saves them
		documentList.database.deletePages(documentList.pagePath);
		for(String path:AppState.pagePaths){
			documentList.database.addPage(new DocumentItem(documentList.pagePath, path, documentList.pagePath));
		}
		mode.finish();
		documentList.listAdapter.notifyDataSetChanged();
		return true;
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
	}

}
