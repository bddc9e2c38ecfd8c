/*
 * Backs the reorder list over the caller's list itself, not a copy, so a drop reorders that list
 * in place and remove and insert notify the view.
 */
package com.veldelin.phonepdfscanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.mobeta.android.dslv.DragSortListView;

import java.io.File;
import java.util.ArrayList;

/**
 * Page thumbnails over the very list it is given; a drop moves that path within the list.
 */
public class DragSortAdapter extends ArrayAdapter<String> implements DragSortListView.DropListener {
	final DocumentImagesList imagesList;

	public DragSortAdapter(Context context, DocumentImagesList imagesList, ArrayList<String> pagePaths) {
		super(context, R.layout.screen_list, pagePaths);
		this.imagesList = imagesList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = LayoutInflater.from(getContext()).inflate(R.layout.screen_list, parent, false);
		ImageView imageView = (ImageView) v.findViewById(R.id.imageScreen);
		// Every call inflates a new row and decodes its page via imagesList.decodeSampledBitmap at
		// 200 by 200.
		imageView.setImageBitmap(imagesList.decodeSampledBitmap(new File(getItem(position)), 200, 200));
		return v;
	}

	@Override
	public void drop(int from, int to) {
		// Read before removing: [a, b, c] with drop(0, 2) takes a, leaves [b, c], then inserts at
		// 2 for [b, c, a].
		String path = getItem(from);
		remove(path);
		insert(path, to);
	}
}
