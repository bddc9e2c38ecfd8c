/*
 * Drag controller for the reorder list, drawing floating rows through its adapter.
 */
package com.veldelin.phonepdfscanner;

import android.view.View;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

/**
 * Starts a drag on a touched row; the row floats as the adapter draws it, on the selected colour.
 */
class DragFloatHandler extends DragSortController {
	final DocumentImagesList imagesList;
	final DragSortListView list;
	final DragSortAdapter adapter;

	DragFloatHandler(DocumentImagesList imagesList, DragSortListView list, DragSortAdapter adapter) {
		// ON_DOWN starts a drag as soon as a row is pressed; setRemoveEnabled(false) turns off the
		// fling removal named here.
		super(list, 0, DragSortController.ON_DOWN, DragSortController.FLING_REMOVE);
		setRemoveEnabled(false);
		this.imagesList = imagesList;
		this.list = list;
		this.adapter = adapter;
	}

	@Override
	public View onCreateFloatView(int position) {
		// A new row view, not the list's own child, so the colour stays off the row left in the
		// list.
		View v = adapter.getView(position, null, list);
		v.setBackgroundColor(imagesList.getResources().getColor(R.color.selected));
		return v;
	}

	@Override
	public void onDestroyFloatView(View floatView) {
	}
}
