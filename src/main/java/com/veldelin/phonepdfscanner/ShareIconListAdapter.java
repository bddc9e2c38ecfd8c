/*
 * Rows pair share.iconIds with share.labels by index; the count follows iconIds, so labels needs
 * at least as many entries.
 */
package com.veldelin.phonepdfscanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Share-target rows read share.iconIds and share.labels at the same index.
 */
public class ShareIconListAdapter extends BaseAdapter {
	final Share share;
	public ShareIconListAdapter(Share share) {
		this.share=share;
	}

	@Override
	public int getCount() {
		return share.iconIds.size();
	}

	@Override
	public Object getItem(int position) {
		// Position stands for the item and the id; ShareListItemClickListener branches on position
		// alone.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater=(LayoutInflater)share.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row on every call, inflated without a parent.
		View v=inflater.inflate(R.layout.custom_sharelist, null);
		ImageView image=(ImageView)v.findViewById(R.id.imageShare);
		TextView textView=(TextView)v.findViewById(R.id.textShare);
		// Picasso loads each icon from its id into the ImageView, with Share as context.
		Picasso.with(share).load(share.iconIds.get(position)).into(image);
		textView.setText(share.labels.get(position));
		return(v);
	}

}
