/*
 * Thumbnail adapter for the page list: each call inflates a new row from the given layout and
 * decodes that page's file through documentList.decodeSampledBitmap at 200 by 200.
 */
package com.veldelin.phonepdfscanner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * Rows of a document's pages, each a thumbnail of the page at that position of the given list.
 */
public class ScreenListAdapter extends ArrayAdapter<String> {
	final DocumentImagesList1 documentList;
	final int layout;

	public ScreenListAdapter(DocumentImagesList1 documentList, int layout, ArrayList<String> pagePaths) {
		// ArrayAdapter keeps this list itself rather than a copy, so a caller that changes it then
		// calls notifyDataSetChanged.
		super(documentList, layout, pagePaths);
		this.documentList = documentList;
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = LayoutInflater.from(documentList).inflate(layout, parent, false);
		ImageView imageView = (ImageView) v.findViewById(R.id.imageScreen);
		imageView.setImageBitmap(documentList.decodeSampledBitmap(new File(getItem(position)), 200, 200));
		return v;
	}
}
