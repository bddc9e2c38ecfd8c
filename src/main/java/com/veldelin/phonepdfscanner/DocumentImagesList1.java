/*
 * Shows the pages of one document and lets the user rename it, reorder its pages or share it. On
 * creation it clears the shared AppState.pagePaths list, reads the document name from key "p" in
 * preferences "doc", and fills the list with the distinct non-empty image paths that DocumentStore
 * holds for that name; a ScreenListAdapter displays them. Save and Share both store the current
 * name under key "na" in preferences "n" before starting DocumentImagesList or DocumentShare,
 * which read it back. Back empties the shared list again and returns to MainTabs.
 */
package com.veldelin.phonepdfscanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DocumentImagesList1 extends Activity implements View.OnClickListener {

	private ArrayList<String> titles = new ArrayList<String>();
	private ArrayList<Bitmap> listItems = new ArrayList<Bitmap>();
	private ArrayList<Bitmap> extras = new ArrayList<Bitmap>();
	ScreenListAdapter listAdapter;
	ListView documentList;
	ImageView saveButton, shareButton, doneButton;
	SharedPreferences prefs;

	DocumentStore database;
	String shareName, pagePath, borderName, dateText;
	private EditText nameEditor;
	DocumentImageAdapter imageAdapter;

	/**
	 * Same two-pass decode as in DocumentImagesList: bounds first, then a power-of-two
	 * inSampleSize, with height before width and null on an IOException or failed decode. For an
	 * 800x600 file and a 300x300 request, scale 1 gives 400 and 300, so scale becomes 2; then 200
	 * fails, leaving a 400x300 bitmap.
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

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The list is static shared state, so clearing it here leaves it empty for whichever
		// screen fills it next.
		AppState.pagePaths.clear();

		// commit writes synchronously, so the value "data" is stored under key "t" before MainTabs
		// starts.
		getSharedPreferences("tab", MODE_PRIVATE).edit().putString("t", "data").commit();
		startActivity(new Intent(
				DocumentImagesList1.this, MainTabs.class));
		finish();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageShareDocument:

			// The name goes through preferences rather than the intent; because Done updates
			// pagePath, Share and Save pass the new name after a rename.
			shareName = pagePath;
			prefs.edit().putString("na", shareName).commit();
			startActivity(new Intent(DocumentImagesList1.this,
					DocumentShare.class));
			break;
		case R.id.imageDoneDocument:
			// The text is taken as typed; it is not trimmed or checked for being empty here.
			String newName = nameEditor.getText().toString();
			// Renames from the current name; pagePath and "p" in prefs "doc" follow the new name.
			database.renameDocument(pagePath, newName);
			pagePath = newName;
			getSharedPreferences("doc", MODE_PRIVATE).edit().putString("p", pagePath).commit();

			Toast.makeText(getApplicationContext(),
					"Successfully Update", Toast.LENGTH_SHORT).show();
			Log.d("===", "data");
			break;
		case R.id.imageSaveDocument:
			shareName = pagePath;
			prefs.edit().putString("na", shareName).commit();
			startActivity(new Intent(DocumentImagesList1.this,
					DocumentImagesList.class));
			finish();
			break;
		default:
			break;
		}

	}

	@SuppressWarnings({ "unchecked" })
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Clearing first keeps paths from a previously opened document out of this one.
		AppState.pagePaths.clear();
		prefs = getSharedPreferences("n", MODE_PRIVATE);
		setContentView(R.layout.documentimage_list1);

		AdView adView = (AdView) this.findViewById(R.id.adViewAbout);
		adView.loadAd(new AdRequest.Builder().build());

		documentList = (ListView) findViewById(R.id.listDocumentImages1);

		// Creates the folder on external storage when absent; mkdirs also creates any missing
		// parent folders.
		File dir = new File(Environment.getExternalStorageDirectory(),
				"/Phone PDF scanner/Gmail attahments/");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		imageAdapter = new DocumentImageAdapter(this);

		shareButton = (ImageView) findViewById(R.id.imageShareDocument);
		saveButton = (ImageView) findViewById(R.id.imageSaveDocument);
		doneButton = (ImageView) findViewById(R.id.imageDoneDocument);
		shareButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		nameEditor = (EditText) findViewById(R.id.editDocument);

		ImageView back = (ImageView) findViewById(R.id.imageDocumnetImageListBack);
		back.setOnClickListener(new DocumentImagesBackClickListener(this));

		database = new DocumentStore(getApplicationContext());

		SharedPreferences pref = getSharedPreferences("doc", MODE_PRIVATE);
		pagePath = pref.getString("p", "");
		borderName = pref.getString("b", "");
		dateText = pref.getString("d", "");

		List<DocumentItem> items = database
				.getPages(pagePath);

		// Every row's name goes into titles, but a path enters the shared list only the first time
		// it is seen and only when non-empty: rows with paths a, a, "" and b give pagePaths [a,
		// b].
		for (DocumentItem item : items) {

			Log.d("Result: ", " Name: " + item.getName() + " ,Image: "

			+ item.getImagePath());

			titles.add(item.getName());

			// collect each distinct, non-empty image path once
			if (item.getImagePath() != null
					&& !item.getImagePath().equals("")
					&& !AppState.pagePaths.contains(item
							.getImagePath())) {

				AppState.pagePaths.add(item.getImagePath());
			}
		}

		// The editor starts with the current name, which Done later reads back as the new name.
		nameEditor.setText(pagePath);
		listAdapter = new ScreenListAdapter(DocumentImagesList1.this,
				R.layout.screen_list, AppState.pagePaths);

		documentList.setAdapter(listAdapter);

		// Modal multiple choice starts an action mode on long press, handled by
		// SelectionModeListener; this API needs Android 3.0, hence the NewApi suppression.
		documentList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);

		documentList
				.setMultiChoiceModeListener(new SelectionModeListener(
						DocumentImagesList1.this));
		documentList
				.setOnItemClickListener(new ItemClickListener(
						DocumentImagesList1.this));

		database.close();

	}
}
