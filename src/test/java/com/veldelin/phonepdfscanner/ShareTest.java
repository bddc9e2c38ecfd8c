/*
 * Exercises the Share activity for one stored page opened through DocumentImagesList1. run picks
 * PNG (0) or PDF (1) on the spinner, then clicks the export control or a list row, and returns the
 * intent that was started. The tests check the exported files under the app's export folder and
 * its "Gmail attahments" subfolder, and the paths shown in alert dialogs. They also check that an
 * empty name or a missing page file starts nothing.
 */
package com.veldelin.phonepdfscanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/**
	 * Set by each test before run is called; run reads both fields.
	 */
	Share share;
	ListView rows;

	/** Picks the format, clicks the row (the export control for -1) and gives what was started. */
	Intent run(int format, int row) {
		((Spinner) share.findViewById(R.id.spinnerFormate)).setSelection(format);
		// Idling the main looper delivers the spinner selection, so the format takes effect before
		// the click.
		shadowOf(Looper.getMainLooper()).idle();
		if (row < 0) {
			share.findViewById(R.id.layoutExportShare).performClick();
		} else {
			rows.performItemClick(null, row, row);
		}
		Intent started = shadowOf(share).getNextStartedActivity();
		// A chooser wraps the real intent in EXTRA_INTENT, so it is unwrapped here so the share or
		// send can be checked.
		return Intent.ACTION_CHOOSER.equals(started.getAction())
				? (Intent) started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
	}

	/**
	 * The child path is resolved under external storage even though it starts with a slash.
	 */
	static File export(String name) {
		return new File(Environment.getExternalStorageDirectory(), "/Phone PDF scanner/export/" + name);
	}

	@Test
	public void sharesAndMailsOnePageAsPngOrPdf() throws Exception {
		Pages.document("doc", 80, 60);
		DocumentImagesList1 pages = DocumentImagesList1Test.open("doc");
		pages.documentList.performItemClick(null, 0, 0);
		share = Robolectric.buildActivity(Share.class, shadowOf(pages).getNextStartedActivity()).setup().get();
		rows = (ListView) share.findViewById(R.id.listShare);
		EditText name = (EditText) share.findViewById(R.id.editFormate);
		// The name field starts filled with share.dateName.
		assertEquals(share.dateName, name.getText().toString());
		name.setText("page");

		// PNG through row 0 writes export/page.png, shares its file uri and shows the path in an
		// alert.
		Intent png = run(0, 0);
		assertEquals(Uri.fromFile(export("page.png")), png.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(export("page.png").length() > 0);
		assertEquals("" + export("page.png"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// PDF through the export control writes a one-page page.pdf.
		Intent pdf = run(1, -1);
		assertEquals("application/pdf", pdf.getType());
		assertEquals(Uri.fromFile(export("page.pdf")), pdf.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(1, Pages.pdf(export("page.pdf")).size());
		assertEquals("" + export("page.pdf"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// Row 1 sends the file, placed in the subfolder, with ACTION_SEND.
		Intent mailPdf = run(1, 1);
		assertEquals(Intent.ACTION_SEND, mailPdf.getAction());
		assertEquals("application/pdf", mailPdf.getType());
		assertEquals(Uri.fromFile(export("Gmail attahments/page.pdf")), mailPdf.getParcelableExtra(Intent.EXTRA_STREAM));
		List<float[]> mailed = Pages.pdf(export("Gmail attahments/page.pdf"));
		assertEquals(1, mailed.size());
		// The mailed PDF page is 20 by 15 and the image fills it from 0, 0. That is a quarter of
		// the 80 by 60 source in each direction.
		assertArrayEquals(new float[] { 20, 15, 0, 0, 20, 15 }, mailed.get(0), 0);

		Intent mailPng = run(0, 1);
		assertEquals(Intent.ACTION_SEND, mailPng.getAction());
		assertEquals(Uri.fromFile(export("Gmail attahments/page.png")), mailPng.getParcelableExtra(Intent.EXTRA_STREAM));
		// The mailed PNG keeps the full width of 80, unlike the mailed PDF.
		assertEquals(80, BitmapFactory.decodeFile(export("Gmail attahments/page.png").getPath()).getWidth());

		// With an empty name there is only a toast: no ".png" file is written and no activity is
		// started.
		name.setText("");
		rows.performItemClick(null, 0, 0);
		assertEquals("Please enter the name first", ShadowToast.getTextOfLatestToast());
		assertFalse(export(".png").exists());
		assertTrue(shadowOf(share).getNextStartedActivity() == null);

		share.findViewById(R.id.imageShareBack).performClick();
		assertTrue(share.isFinishing());
	}

	@Test
	public void aPageWhoseFileIsGoneExportsNoPdf() throws Exception {
		// With invalid image data disallowed, decoding the deleted file yields no bitmap instead
		// of Robolectric's placeholder.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		Pages.document("gone", 80, 60);
		DocumentImagesList1 pages = DocumentImagesList1Test.open("gone");
		// The page's file is removed after the document has been opened, so Share still receives
		// its path.
		new File(AppState.pagePaths.get(0)).delete();
		pages.documentList.performItemClick(null, 0, 0);
		share = Robolectric.buildActivity(Share.class, shadowOf(pages).getNextStartedActivity()).setup().get();
		((EditText) share.findViewById(R.id.editFormate)).setText("gone");
		((Spinner) share.findViewById(R.id.spinnerFormate)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		share.findViewById(R.id.layoutExportShare).performClick();
		((ListView) share.findViewById(R.id.listShare)).performItemClick(null, 1, 1);
		// Neither export nor mail starts anything or leaves gone.pdf behind.
		assertTrue(shadowOf(share).getNextStartedActivity() == null);
		assertFalse(export("gone.pdf").exists());
	}
}
