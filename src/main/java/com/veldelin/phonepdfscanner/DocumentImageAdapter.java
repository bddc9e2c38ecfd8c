/*
 * Adapter that shows one thumbnail per path in the static AppState.imagePaths list. Each image is
 * decoded through the owning DocumentImagesList1's decodeSampledBitmap with a 200x200 target. The
 * row count and each row's image read the same list, so position n always maps to path n.
 */
package com.veldelin.phonepdfscanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;

public class DocumentImageAdapter extends BaseAdapter {
	final  DocumentImagesList1 documentList;

	public DocumentImageAdapter(DocumentImagesList1 documentList) {
		super();
		this.documentList = documentList;
	}
	
	/**
	 * Returns the boxed position, not the path; callers look the path up in AppState.imagePaths
	 * themselves.
	 */
	public Object getItem(int position) {
		return position;
	}
	@Override
	public int getCount() {
		return AppState.imagePaths.size();
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its image decoded on every call, because convertView is never
		// reused.
		LayoutInflater inflater=(LayoutInflater)documentList.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v=inflater.inflate(R.layout.custom_documentimage,null);
		ImageView imageView=(ImageView)v.findViewById(R.id.imageDocumentList);
		
		Bitmap bitmap = documentList.decodeSampledBitmap(new File(AppState.imagePaths.get(position)), 200, 200);
		imageView.setImageBitmap(bitmap);
		return (v);
	}

}
