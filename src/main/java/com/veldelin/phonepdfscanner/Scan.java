/*
 * Collects the pages of one document whose name is fixed at creation. A page comes from the
 * camera, written straight into a file from newImageFile, or from the picker, copied into such a
 * file in onActivityResult; each becomes one DocumentStore row and is then shown in CameraImage.
 * imageFile links a request to its result, and each new request replaces it.
 */
package com.veldelin.phonepdfscanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Builds one document, named by the date text of when it opened, from pages taken with the camera
 * or picked from the gallery. Its menu deletes all, and opens settings, help and the store page.
 */
public class Scan extends Activity {
	/**
	 * Request codes for startActivityForResult, matched again in onActivityResult.
	 */
	static final int CAMERA = 1, GALLERY = 2;
	PopupWindow menuPopup;
	String documentName;
	File imageFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.scan);

		SimpleDateFormat df = new SimpleDateFormat("d MMM yyyy HH mm ss a");
		// The name includes seconds, so Scan screens opened in different seconds start different
		// documents.
		documentName = df.format(Calendar.getInstance().getTime());

		// the rows' context is this activity, as ScanMenuClickListener requires
		ListView menuList = new ListView(this);
		menuList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.scan_menu)));
		menuList.setOnItemClickListener(new ScanMenuClickListener());
		// 400 pixels wide, as tall as its rows; true makes the popup focusable.
		menuPopup = new PopupWindow(menuList, 400, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		findViewById(R.id.btnScanMenu).setOnClickListener(new ScanMenuOpenClickListener(this));
		findViewById(R.id.btnScanPage).setOnClickListener(new ScanPageClickListener(this));
	}

	/** A new file for the next page under <external storage>/Phone PDF scanner/. */
	File newImageFile() throws IOException {
		File dir = new File(Environment.getExternalStorageDirectory(), "/Phone PDF scanner/");
		dir.mkdirs();
		// createTempFile adds a unique part between "page" and ".jpg", so each call makes a new
		// empty file and never reuses an earlier page's.
		imageFile = File.createTempFile("page", ".jpg", dir);
		return imageFile;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera or picker returns here and adds no row.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == GALLERY) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(newImageFile());
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				in.close();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
		DocumentStore store = new DocumentStore(getApplicationContext());
		// The document name fills both the name column and the third column.
		store.addPage(new DocumentItem(documentName, imageFile.getPath(), documentName));
		store.close();

		Intent image = new Intent(this, CameraImage.class);
		image.putExtra("image", imageFile.getPath());
		startActivity(image);
	}
}
