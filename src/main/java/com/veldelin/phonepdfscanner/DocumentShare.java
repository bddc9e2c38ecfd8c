/*
 * Exports a document's pages as one PDF and hands it to a share target. onCreate reads the
 * document name from key "na" in preferences "n", reloads the shared AppState.pagePaths list with
 * that document's distinct non-empty image paths, and sets up the target list, the format and
 * paper-size spinners, the file-name field and an ad banner. exportPdf turns each path into a PDF
 * page sized by paperSize and writes it into the export folder under the static documentName.
 * shareViaGmail and shareFile attach the file at that same path, so it must have been exported
 * under the same documentName.
 */
package com.veldelin.phonepdfscanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lowagie.text.BadElementException;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DocumentShare extends Activity {
	private ArrayList<String> shareTitles = new ArrayList<String>();
	ListView fileList;
	LinearLayout exportLayout;
	DocumentStore database;
	EditText fileNameEdit;
	private ShareFormatAdapter formatAdapter;
	private ShareIconAdapter fileAdapter;
	private ShareExtensionAdapter sizeAdapter;
	private Spinner formatSpinner, sizeSpinner;
	String imagePath, timestamp, paperSize, pdfExportName, selectedFormat;
	ArrayList<Integer> icons = new ArrayList<Integer>();
	private ArrayList<String> pageNames = new ArrayList<String>();
	ArrayList<String> names = new ArrayList<String>();
	ArrayList<String> extensions = new ArrayList<String>();
	ArrayList<String> sizeNames = new ArrayList<String>();

	private ArrayList<String> pageImages = new ArrayList<String>();
	File pdfFile;
	/**
	 * Static, so it outlives any one instance; it names both the exported PDF and the file the
	 * share methods attach.
	 */
	static String documentName;

	// writes one PDF page per image, sized by the selected paper format
	void exportPdf() {

		Document doc = new Document();
		// The file is named from documentName, not from the file-name field; the export folder
		// exists because onCreate's mkdirs creates it as a parent.
		pdfFile = new File(Environment.getExternalStorageDirectory(),
				"/Phone PDF scanner/export/" + documentName + ".pdf");

		try {

			PdfWriter.getInstance(doc, new FileOutputStream(
					pdfFile));

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		doc.open();

		// Pages are taken in the shared list's order, so the PDF follows that order, one page per
		// readable image.
		for (int i = 0; i < AppState.pagePaths.size(); i++) {
			Bitmap bitmap = BitmapFactory
					.decodeFile(AppState.pagePaths.get(i));
			// a page whose file is gone or unreadable is left out
			if (bitmap == null) {
				continue;
			}
			
			int bitmapWidth = bitmap.getWidth();
			int bitmapHeight = bitmap.getHeight();
			int pageWidth;
			int pageHeight;
			// Page sizes are in PDF points, 72 per inch, so A4's 595 by 842 is 210 by 297 mm.
			// "Image Size" and any label not matched below give a page of the bitmap's pixel size.
			// paperSize must be non-null by the time this runs.
			if (paperSize.equals("Image Size")) {
				pageWidth = bitmapWidth;
				pageHeight = bitmapHeight;
			} else if (paperSize.equals("A3")) {
				pageWidth = 842;
				pageHeight = 1191;
			} else if (paperSize.equals("A4")) {
				pageWidth = 595;
				pageHeight = 842;
			} else if (paperSize.equals("A5")) {
				pageWidth = 420;
				pageHeight = 595;
			} else if (paperSize.equals("B4")) {
				pageWidth = 729;
				pageHeight = 1032;
			} else if (paperSize.equals("B5")) {
				pageWidth = 516;
				pageHeight = 729;
			} else if (paperSize.equals("Letter")) {
				pageWidth = 612;
				pageHeight = 792;
			} else if (paperSize.equals("Tabloid")) {
				pageWidth = 792;
				pageHeight = 1224;
			} else if (paperSize.equals("Ledger")) {
				pageWidth = 1224;
				pageHeight = 792;
			} else if (paperSize.equals("Legal")) {
				pageWidth = 612;
				pageHeight = 1008;
			} else if (paperSize.equals("Statement")) {
				pageWidth = 396;
				pageHeight = 612;
			} else if (paperSize.equals("Executive")) {
				pageWidth = 540;
				pageHeight = 720;
			} else {
				pageWidth = bitmapWidth;
				pageHeight = bitmapHeight;
			}

			// The box to fit the image in starts at the page's size; a smaller side stays as it is.
			bitmapWidth = pageWidth;
			bitmapHeight = pageHeight;
			// So an image is never enlarged past its own sides: a 1000x500 bitmap on A4 gets a
			// 595x500 box, while with "Image Size" the box equals the bitmap.
			if (bitmap.getWidth() < pageWidth) {
				bitmapWidth = bitmap.getWidth();
			}

			if (bitmap.getHeight() < pageHeight) {
				bitmapHeight = bitmap.getHeight();
			}
			
			
			// The scaled bm, not the source bitmap, supplies the sizes used to center the image
			// below.
			Bitmap bm = BitmapScaler.scaleBitmap(bitmap, bitmapWidth, bitmapHeight,ScaleMode.FIT);

			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// PNG is lossless and ignores the quality argument; the bytes feed iText's
			// Image.getInstance.
			bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
			try {
				Image image = Image.getInstance(stream
						.toByteArray());

				// In iText a new page size takes effect on the next newPage call, which is why it
				// is set before newPage below.
				doc.setPageSize(new Rectangle(pageWidth, pageHeight));

				doc.setMargins(0.0F, 0.0F, 0.0F, 0.0F);
				// setAbsolutePosition takes the image's lower-left corner, so centering subtracts
				// the scaled size: a 421-pixel-wide result on A4 starts at x = (595 - 421) / 2 =
				// 87.
				image.setAlignment(Image.MIDDLE);

				// center the image on the page
				image.setAbsolutePosition((pageWidth - bm.getWidth()) / 2.0f,(pageHeight - bm.getHeight()) / 2.0f);
				try {
					// newPage starts a page with the size set above, so each kept image gets its
					// own page.
					doc.newPage();
					doc.add(image);

				} catch (DocumentException e) {
					e.printStackTrace();
				}

			} catch (BadElementException e) {
				e.printStackTrace();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		// Closing the document finishes the PDF and writes out its remaining content.
		doc.close();

	} 
	/**
	 * Shows the given file's path in a dialog whose OK button is handled by
	 * ShareCancelDialogListener.
	 */
	void showPath(File file) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Path");
		builder.setMessage("" + file);
		builder.setPositiveButton("Ok", new ShareCancelDialogListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Sends the exported PDF by email, preferring Gmail; emailtoSend becomes the only recipient,
	 * put in an array because EXTRA_EMAIL takes one.
	 */
	public void shareViaGmail(String emailtoSend, String subject, String message) {

		final Intent emailIntent = new Intent(
				android.content.Intent.ACTION_SEND);

		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { emailtoSend });
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		emailIntent.setType("application/pdf");
		emailIntent.putExtra(
				android.content.Intent.EXTRA_STREAM,
				Uri.fromFile(new File(Environment
						.getExternalStorageDirectory(),
						"/Phone PDF scanner/export/" + documentName + ".pdf")));
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
		// Lists every activity that can take this intent. The loop keeps the last one whose
		// package ends in ".gm" or whose class name contains "gmail"; with none, the intent stays
		// implicit and the system picks the handler.
		List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(
				emailIntent, 0);
		// prefer the Gmail app when it can handle the intent
		ResolveInfo selected = null;
		for (ResolveInfo resInfo : resInfos) {
			if (resInfo.activityInfo.packageName.endsWith(".gm")
					|| resInfo.activityInfo.name.toLowerCase().contains("gmail"))
				selected = resInfo;
		}
		if (selected != null) {
			emailIntent.setClassName(selected.activityInfo.packageName,
					selected.activityInfo.name);
		}

		startActivity(emailIntent);

	}

	/**
	 * Shares the exported PDF through the system chooser with a fixed subject and message; the
	 * file must already exist at the path exportPdf writes.
	 */
	void shareFile() {

		Uri uri = Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), "/Phone PDF scanner/export/"
				+ documentName + ".pdf"));
		Intent send = new Intent();
		send.setAction(android.content.Intent.ACTION_SEND);
		send.putExtra(android.content.Intent.EXTRA_STREAM, uri);
		send.putExtra(android.content.Intent.EXTRA_SUBJECT,
				"[Phone PDF scanner]");

		String text = "Sent with Phone PDF scanner for Android "
				+ "http://play.google.com/store/apps/details?id=com.veldelin.phonepdfscanner";
		send.putExtra(android.content.Intent.EXTRA_TEXT, text);

		send.setType("application/pdf");
		startActivity(Intent.createChooser(send, "Share file to.."));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.document_share);
		Intent intent = getIntent();
		imagePath = intent.getStringExtra("image");
		// The shared list is rebuilt here from the store, so the pages exported are those stored
		// for the document, not whatever a previous screen left in the list.
		AppState.pagePaths.clear();
		database = new DocumentStore(
				getApplicationContext());
		fileList = (ListView) findViewById(R.id.listShareDocumentShare);

		// mkdirs also creates the export folder that exportPdf writes into.
		File dir = new File(Environment.getExternalStorageDirectory(),
				"/Phone PDF scanner/export/Gmail attahments/");
		if (!dir.exists()) {
			dir.mkdirs();
		}

		// Both list screens store the document name under this key before starting this one.
		SharedPreferences prefs = getSharedPreferences("n", MODE_PRIVATE);
		String shareName = prefs.getString("na", "");

		List<DocumentItem> items = database
				.getPages(shareName);
		for (DocumentItem item : items) {
			Log.d("Result: ", " Name: " + item.getName() + " ,Image: "
					+ item.getImagePath());

			// pageNames and pageImages get one entry per row, duplicates and empty paths included,
			// while the shared list takes each non-empty path only once.
			pageNames.add(item.getName());
			pageImages.add(item.getImagePath());

			// collect each distinct, non-empty image path once
			if (item.getImagePath() != null
					&& !item.getImagePath().equals("")
					&& !AppState.pagePaths.contains(item
							.getImagePath())) {

				AppState.pagePaths.add(item.getImagePath());

			}
		}

		fileAdapter = new ShareIconAdapter(this);
		formatAdapter = new ShareFormatAdapter(this);
		sizeAdapter = new ShareExtensionAdapter(this);

		// icons and names are filled in step: index 0 is the file manager, index 1 is Gmail.
		icons.add(R.drawable.file);
		icons.add(R.drawable.gmail);
		names.add("File Manager (/sdcard/Phone PDF scanner/export/)");
		names.add("Gmail");

		extensions.add(".pdf");

		
		// These labels must match the strings exportPdf compares paperSize with; a label it does
		// not know exports at image size.
		sizeNames.add("Image Size");
		sizeNames.add("A3");
		sizeNames.add("A4");
		sizeNames.add("A5");
		sizeNames.add("B4");
		sizeNames.add("B5");
		sizeNames.add("Letter");
		sizeNames.add("A4");
		sizeNames.add("Letter");
		sizeNames.add("Tabloid");
		sizeNames.add("Ledger");
		sizeNames.add("Legal");
		sizeNames.add("Statement");
		sizeNames.add("Executive");
		
		formatSpinner = (Spinner) findViewById(R.id.spinnerFormateDocumentShare);
		fileList.setAdapter(fileAdapter);
		formatSpinner.setAdapter(formatAdapter);
		formatSpinner.setOnItemSelectedListener(new ShareFormatSelectListener(
				this));

		sizeSpinner = (Spinner) findViewById(R.id.spinnerSizeDocumentShare);
		sizeSpinner.setAdapter(sizeAdapter);
		sizeSpinner.setOnItemSelectedListener(new ShareExtensionSelectListener(
				this));

		fileNameEdit = (EditText) findViewById(R.id.editFormateDocumentShare);
		// The pattern gives day, short month, year, 24-hour hour, minutes, seconds and an AM/PM
		// marker, all separated by spaces.
		SimpleDateFormat df = new SimpleDateFormat("d MMM yyyy HH mm ss a");
		timestamp = df.format(Calendar.getInstance().getTime());

		// The name field starts as the document name read from preferences.
		fileNameEdit.setText(shareName);
		exportLayout = (LinearLayout) findViewById(R.id.layoutExport);

		

		fileList.setOnItemClickListener(new ShareOptionClickListener(this));

		ImageView backButton = (ImageView) findViewById(R.id.imageDocumentShareBack);
		backButton
				.setOnClickListener(new DocumentShareBackClickListener(
						this));

		exportLayout.setOnClickListener(new ShareButtonClickListener(this));

		RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.layout1);
		// An AdView made in code needs its size and ad unit set before loadAd; this one spans the
		// full width and is 150 dp high.
		AdView adView = new AdView(
				this);
		adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 150));
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		layout1.addView(adView);
		adView.loadAd(adRequestBuilder.build());
	}

}
