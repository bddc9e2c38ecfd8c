/*
 * Reads share.extensions afresh on every call for both count and text, so the spinner shows that
 * list as it stands when it redraws.
 */
package com.veldelin.phonepdfscanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Spinner adapter that lists share.extensions as text, reusing the share row layout with its icon
 * hidden.
 */
public class ShareFormatSpinnerAdapter extends BaseAdapter {
	final Share share;
	public ShareFormatSpinnerAdapter(Share share) {
		this.share=share;
	}

	@Override
	public int getCount() {
		return share.extensions.size();
	}

	@Override
	public Object getItem(int position) {
		// The position stands for the item; the select listener reads the extension by position,
		// not through getItem.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater=(LayoutInflater)share.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row on every call, inflated without a parent; the icon view is hidden so only text
		// shows.
		View v=inflater.inflate(R.layout.custom_sharelist, null);
		ImageView image=(ImageView)v.findViewById(R.id.imageShare);
		TextView textView=(TextView)v.findViewById(R.id.textShare);
		image.setVisibility(View.GONE);
		textView.setText(share.extensions.get(position));
		return(v);
	}

}
