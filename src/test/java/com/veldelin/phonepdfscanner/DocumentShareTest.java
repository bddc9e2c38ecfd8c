/*
 * Exercises the share screen on a two-page document: PDF export at a chosen page size, the mail
 * row, refusing an empty name, and dropping repeated or missing pages. Background work runs inline
 * and the main looper is idled, so each click's work is done before the asserts.
 */
package com.veldelin.phonepdfscanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DocumentShareTest {
	DocumentShare share;

	@Before
	public void openShare() throws Exception {
		// Runs AsyncTask work on the calling thread, so an export finishes inside the click.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		// Pages of 1000x1600 and 200x100, as the size checks below read them.
		Pages.document("report", 1000, 1600, 200, 100);
		DocumentImagesList1 pages = DocumentImagesList1Test.open("report");
		pages.findViewById(R.id.imageShareDocument).performClick();
		share = Robolectric.buildActivity(DocumentShare.class, shadowOf(pages).getNextStartedActivity())
				.setup().get();
	}

	/**
	 * Each array is read as page width and height, image x and y, then image width and height.
	 */
	List<float[]> export(int size) throws Exception {
		((Spinner) share.findViewById(R.id.spinnerSizeDocumentShare)).setSelection(size);
		shadowOf(Looper.getMainLooper()).idle();
		share.findViewById(R.id.layoutExport).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Export goes through a chooser wrapping a send of pdfFile, and a dialog shows the file's
		// path.
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(share.pdfFile), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("" + share.pdfFile, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		return Pages.pdf(share.pdfFile);
	}

	@Test
	public void exportsOnePagePerImageAtTheChosenSize() throws Exception {
		assertEquals("report", ((EditText) share.findViewById(R.id.editFormateDocumentShare)).getText().toString());
		assertTrue(share.pdfFile == null);

		List<float[]> a4 = export(2);
		assertTrue(share.pdfFile.getPath().endsWith("/Phone PDF scanner/export/report.pdf"));
		assertEquals(2, a4.size());
		for (float[] page : a4) {
			assertEquals(595, page[0], 0);
			assertEquals(842, page[1], 0);
		}
		// 1000x1600 scales by min(595/1000, 842/1600) = 0.526 to about 526x842, fills the height
		// and is centred at x ≈ 34.
		assertEquals(842, a4.get(0)[5], 1);
		assertEquals((595 - a4.get(0)[4]) / 2, a4.get(0)[2], 1);
		// The 200x100 page is drawn at its own size, not enlarged to fill the page.
		assertArrayEquals(new float[] { 200, 100 }, new float[] { a4.get(1)[4], a4.get(1)[5] }, 1);

		// Size index 0 makes each page its image's own size, with the image at the origin.
		List<float[]> own = export(0);
		assertArrayEquals(new float[] { 1000, 1600, 0, 0, 1000, 1600 }, own.get(0), 1);
		assertArrayEquals(new float[] { 200, 100, 0, 0, 200, 100 }, own.get(1), 1);
	}

	@Test
	public void gmailRowMailsThePdfAndAnEmptyNameIsRefused() throws Exception {
		ListView rows = (ListView) share.findViewById(R.id.listShareDocumentShare);
		assertEquals("Gmail", share.names.get(1));
		// Row 1 writes the PDF and starts a send directly, with no chooser.
		rows.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		Intent mail = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(Uri.fromFile(share.pdfFile), mail.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(2, Pages.pdf(share.pdfFile).size());

		((EditText) share.findViewById(R.id.editFormateDocumentShare)).setText("");
		// With the name cleared, export must only show a toast: no ".pdf" file and no started
		// activity.
		share.findViewById(R.id.layoutExport).performClick();
		assertEquals("Please enter the name first", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(share.pdfFile.getParent(), ".pdf").exists());
		assertTrue(shadowOf(share).getNextStartedActivity() == null);
	}

	@Test
	public void leavesOutRepeatedAndUnreadablePages() throws Exception {
		// Makes BitmapFactory return null for undecodable data, so a deleted page file cannot
		// decode.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		DocumentStore store = new DocumentStore(share);
		List<DocumentItem> stored = store.getPages("report");
		// The first page's path is stored once more and the second page's file deleted; export
		// must give one page.
		store.addPage(new DocumentItem("report", stored.get(0).getImagePath(), "report"));
		new File(stored.get(1).getImagePath()).delete();
		store.close();
		share = Robolectric.buildActivity(DocumentShare.class).setup().get();
		assertEquals(1, export(2).size());
	}
}
