/*
 * Lets the user reorder the pages of one document by dragging, then saves that order. The document
 * name comes from key "na" in preferences "n", and the pages are the image paths already held in
 * the shared AppState.pagePaths list, which a DragSortAdapter shows and a DragFloatHandler drags.
 * Saving deletes the document's stored pages and re-adds every path in the list's current order,
 * then returns to DocumentImagesList1, which reloads the pages from the store.
 */
package com.veldelin.phonepdfscanner;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.mobeta.android.dslv.DragSortListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class DocumentImagesList extends ListActivity implements View.OnClickListener {
	private ArrayList<String> titles = new ArrayList<String>();
	private ArrayList<String> imagePaths = new ArrayList<String>();
	private ArrayList<Bitmap> listItems = new ArrayList<Bitmap>();
	ImageView saveButton, backButton;
	String shareName, pagePath, borderName, dateText, documentName;

	/**
	 * Decodes the file at reduced size in two passes: the first reads only the bounds, the second
	 * decodes with a power-of-two sample size. Height comes before width in the parameters.
	 * Returns null if reading throws an IOException or the decode fails.
	 */
	final Bitmap decodeSampledBitmap(File file, int reqHeight, int reqWidth) {

		Bitmap bm = null;

		try {

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			try (FileInputStream in = new FileInputStream(file)) {
				BitmapFactory.decodeStream(in, null, options);
			}

			int scale = 1;
			// Doubles the scale only while halving again still leaves both sides at or above the
			// request, so sampling never takes a side below it. For a 4000x3000 file and a
			// 1000x1000 request, scale 1 gives 2000 and 1500, so scale becomes 2; then 1000 and
			// 750 fail, leaving a 2000x1500 bitmap. Both requested sizes must be above zero for
			// this test ever to fail.
			while (options.outWidth / scale / 2 >= reqWidth
					&& options.outHeight / scale / 2 >= reqHeight) {
				scale *= 2;
			}

			// decode with inSampleSize
			BitmapFactory.Options options2 = new BitmapFactory.Options();
			options2.inSampleSize = scale;

			try (FileInputStream in = new FileInputStream(file)) {
				bm = BitmapFactory.decodeStream(in, null, options2);
			}

		} catch (IOException e) {
		}

		return bm;
	}

	/**
	 * Leaving drops any unsaved order, because DocumentImagesList1 clears and reloads the shared
	 * list from the store when it is created.
	 */
	public void onBackPressed() {
		super.onBackPressed();

		startActivity(new Intent(DocumentImagesList.this,
				DocumentImagesList1.class));
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageDocumnetImageListBack1:

			startActivity(new Intent(DocumentImagesList.this,
					DocumentImagesList1.class));
			finish();
			break;
		case R.id.imageShareDocument:
			getSharedPreferences("n", MODE_PRIVATE).edit().putString("na", shareName).commit();
			startActivity(new Intent(DocumentImagesList.this, DocumentShare.class));

			break;
		case R.id.imageSaveDocument1:
			// rewrite the document's pages in the current list order
			DocumentStore store = new DocumentStore(getApplicationContext());
			// Pages are removed before the loop re-adds them, and the loop walks the list in its
			// displayed order, so index 0 is added first; an empty list adds nothing back.
			store.deletePages(documentName);
			for (int i = 0; i < AppState.pagePaths.size(); i++) {
				store.addPage(new DocumentItem(documentName, AppState.pagePaths.get(i),
						documentName));
			}
			startActivity(new Intent(DocumentImagesList.this,
					DocumentImagesList1.class));
			finish();
			Toast.makeText(getApplicationContext(),
					"Successfully Update", Toast.LENGTH_SHORT).show();
			Log.d("===", "data");
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.document_images);

		// DocumentImagesList1 writes the document name under this key just before starting this
		// screen.
		SharedPreferences prefs = getSharedPreferences("n", MODE_PRIVATE);
		documentName = prefs.getString("na", "");

		saveButton = (ImageView) findViewById(R.id.imageSaveDocument1);
		backButton = (ImageView) findViewById(R.id.imageDocumnetImageListBack1);
		saveButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		SharedPreferences pref = getSharedPreferences("doc", MODE_PRIVATE);
		pagePath = pref.getString("p", "");
		borderName = pref.getString("b", "");
		dateText = pref.getString("d", "");

		DragSortListView lv = (DragSortListView) getListView();

		// The adapter is given the shared AppState.pagePaths list itself, the same list the save
		// handler reads, and it also receives the list's drop events.
		DragSortAdapter adapter = new DragSortAdapter(this,
				this, AppState.pagePaths);
		lv.setDropListener(adapter);

		// One handler serves as both float view manager and touch listener, so drag visuals and
		// touch input go through the same object.
		DragFloatHandler floatHandler = new DragFloatHandler(this, lv, adapter);
		lv.setFloatViewManager(floatHandler);
		lv.setOnTouchListener(floatHandler);

		setListAdapter(adapter);

	}
}
