/*
 * Exercises the Scan activity with Robolectric. The camera test answers the activity's
 * media-provider call with MediaProvider, plays the camera and gallery results back, and checks
 * that both pages land in one dated document. The menu test clicks each popup row and follows the
 * activity it starts. choose and menu must run before any check of started intents, because those
 * are read from the shadow queue in order.
 */
package com.veldelin.phonepdfscanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

	/**
	 * The device's media provider, as far as a capture intent with a file: output asks it (Android
	 * hands such a file to it for an app that targets below 30): the file gets a content uri.
	 */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Every call is answered with this one uri, and the test expects it as the capture
		 * intent's EXTRA_OUTPUT.
		 */
		static final Uri SCANNED = Uri.parse("content://media/external/images/media/7");
		/**
		 * Static, so that after the activity's call the test can read which file path it passed.
		 * It holds the last argument given.
		 */
		static String file;

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// Records the file the activity asked about, which is where the camera is expected to
			// write.
			file = arg;
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, SCANNED);
			return out;
		}

		/**
		 * Only call is used by these tests; the other provider methods return null or 0.
		 */
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/**
	 * Opens the scan dialog, presses the given button and returns the intent started for a result.
	 * If nothing was started, reading .intent throws NullPointerException.
	 */
	Intent choose(Scan scan, int button) {
		scan.findViewById(R.id.btnScanPage).performClick();
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		return shadowOf(scan).getNextStartedActivityForResult().intent;
	}

	@Test
	public void cameraAndGalleryPagesMakeOneDocument() throws Exception {
		// Registering under MediaStore.AUTHORITY routes the activity's call to the media provider
		// into MediaProvider.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		Scan scan = Robolectric.buildActivity(Scan.class).setup().get();

		Intent capture = choose(scan, R.id.btnCameraDialog);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		assertEquals(MediaProvider.SCANNED, capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		String output = MediaProvider.file;
		assertTrue(output.contains("/Phone PDF scanner/"));
		// The camera's part is done here by copying a 60 by 40 PNG into the chosen output path
		// before the result arrives.
		Files.copy(Paths.get(Pages.png("photo.png", 60, 40)), Paths.get(output), REPLACE_EXISTING);
		// The result carries no data, so the activity must take the page from the output file it
		// chose.
		shadowOf(scan).receiveResult(capture, Activity.RESULT_OK, null);
		Intent shown = shadowOf(scan).getNextStartedActivity();
		assertEquals(output, shown.getStringExtra("image"));

		CameraImage camera = Robolectric.buildActivity(CameraImage.class, shown).setup().get();
		ImageView image = (ImageView) camera.findViewById(R.id.imageCamera);
		// A width of 60 shows that CameraImage decoded the copied file from the "image" path.
		assertEquals(60, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		camera.findViewById(R.id.imageCameraBack).performClick();
		assertTrue(camera.isFinishing());

		// The cancelled capture adds no page; the store is later expected to hold only two pages.
		Intent cancelled = choose(scan, R.id.btnCameraDialog);
		shadowOf(scan).receiveResult(cancelled, Activity.RESULT_CANCELED, null);

		Intent pick = choose(scan, R.id.btnGalleryDialog);
		assertEquals("image/*", pick.getType());
		byte[] picked = Files.readAllBytes(Paths.get(Pages.png("picked.png", 30, 50)));
		Uri content = Uri.parse("content://media/external/images/1");
		// Registers the bytes behind the content uri, so the activity's read of the picked image
		// returns this PNG.
		shadowOf(scan.getContentResolver()).registerInputStream(content, new ByteArrayInputStream(picked));
		shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(content));
		String copy = shadowOf(scan).getNextStartedActivity().getStringExtra("image");
		// The picked image is copied byte for byte to a local file, and that file's path is passed
		// as "image".
		assertArrayEquals(picked, Files.readAllBytes(Paths.get(copy)));

		DocumentStore store = new DocumentStore(scan);
		// Both pages go under scan.documentName in the order they came: camera first, then
		// gallery.
		List<DocumentItem> pages = store.getPages(scan.documentName);
		store.close();
		assertEquals(2, pages.size());
		assertEquals(output, pages.get(0).getImagePath());
		assertEquals(copy, pages.get(1).getImagePath());
		// The name is a number, a word, four digits, three two-digit numbers and a word, separated
		// by spaces.
		assertTrue(scan.documentName.matches("\\d+ \\w+ \\d{4} \\d\\d \\d\\d \\d\\d \\w+"));
	}

	/**
	 * Opens the popup, clicks a row and checks that the popup closes. A real row view is built
	 * from the adapter, and both position and id are the row number.
	 */
	void menu(Scan scan, int row) {
		scan.findViewById(R.id.btnScanMenu).performClick();
		assertTrue(scan.menuPopup.isShowing());
		ListView list = (ListView) scan.menuPopup.getContentView();
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		assertFalse(scan.menuPopup.isShowing());
	}

	@Test
	public void menuRowsDoTheirJobs() throws Exception {
		// One stored document, so the clearing done by row 0 can be seen.
		Pages.document("kept", 10, 10);
		Scan scan = Robolectric.buildActivity(Scan.class).setup().get();

		// Row 1 opens Settings, and its btnAbout opens Version.
		menu(scan, 1);
		Settings settings = Robolectric.buildActivity(Settings.class,
				shadowOf(scan).getNextStartedActivity()).setup().get();
		settings.findViewById(R.id.btnAbout).performClick();
		Version version = Robolectric.buildActivity(Version.class,
				shadowOf(settings).getNextStartedActivity()).setup().get();
		version.findViewById(R.id.imageAboutBack).performClick();
		assertTrue(version.isFinishing());

		menu(scan, 2);
		Intent help = shadowOf(scan).getNextStartedActivity();
		assertEquals(Help.class.getName(), help.getComponent().getClassName());
		Robolectric.buildActivity(Help.class, help).setup();

		// Row 3 starts a view intent whose data ends with the app's package id.
		menu(scan, 3);
		Intent rate = shadowOf(scan).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertTrue(rate.getDataString().endsWith("id=com.veldelin.phonepdfscanner"));

		// Row 0 asks in a dialog that reuses the gallery and camera button ids. The gallery button
		// only dismisses the dialog, so the document stays.
		menu(scan, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btnGalleryDialog).performClick();
		assertFalse(dialog.isShowing());
		// This one store is kept open across the activity's delete, and its next read sees that
		// delete.
		DocumentStore store = new DocumentStore(scan);
		assertEquals(1, store.getDocumentNames().size());

		// The camera button deletes every document, starts MainTabs and finishes Scan.
		menu(scan, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnCameraDialog).performClick();
		assertEquals(0, store.getDocumentNames().size());
		store.close();
		assertEquals(MainTabs.class.getName(),
				shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
		assertTrue(scan.isFinishing());
	}
}
