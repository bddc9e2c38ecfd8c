package com.veldelin.phonepdfscanner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Share-target rows read share.icons and share.names at the same index.
 */
public class ShareIconAdapter extends BaseAdapter {
	final DocumentShare share;
	public ShareIconAdapter(DocumentShare share) {
		this.share=share;
	}

	@Override
	public int getCount() {
		// The count comes only from icons, so if names is shorter, getView throws
		// IndexOutOfBoundsException.
		return share.icons.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater=(LayoutInflater)share.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v=inflater.inflate(R.layout.custom_sharelist, null);
		ImageView image=(ImageView)v.findViewById(R.id.imageShare);
		TextView textView=(TextView)v.findViewById(R.id.textShare);
		
		// load the icon resource into the image view
		Picasso.with(share).load(share.icons.get(position)).into(image);
		textView.setText(share.names.get(position));
		return(v);
	}

}
