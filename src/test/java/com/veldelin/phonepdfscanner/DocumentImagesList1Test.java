/*
 * Drives the page screen end to end under Robolectric on a three-page document: name field and
 * thumbnails, two renames, a reorder round trip, multi-choice delete, opening Share and back to
 * the data tab.
 */
package com.veldelin.phonepdfscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DocumentImagesList1Test {

	/**
	 * The page screen takes its document from prefs "doc" key "p", so the name is written through
	 * one unstarted activity before a second is set up.
	 */
	static DocumentImagesList1 open(String name) {
		DocumentImagesList1 pages = Robolectric.buildActivity(DocumentImagesList1.class).get();
		pages.getSharedPreferences("doc", Context.MODE_PRIVATE).edit().putString("p", name).commit();
		return Robolectric.buildActivity(DocumentImagesList1.class).setup().get();
	}

	@Test
	public void showsRenamesDeletesAndOpensPages() throws Exception {
		// Three pages with widths 40, 50 and 60, as the thumbnail check below relies on.
		Pages.document("scan 1", 40, 30, 50, 30, 60, 30);
		DocumentImagesList1 pages = open("scan 1");
		EditText name = (EditText) pages.findViewById(R.id.editDocument);
		assertEquals("scan 1", name.getText().toString());
		ListView list = pages.documentList;
		assertEquals(3, list.getCount());
		ImageView thumbnail = (ImageView) list.getAdapter().getView(2, null, list).findViewById(R.id.imageScreen);
		// Width 60 stays, so a page under 200 by 200 is not resized.
		assertEquals(60, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());

		name.setText("renamed");
		pages.findViewById(R.id.imageDoneDocument).performClick();
		// A second rename, from the new name, shows the screen tracks the current name rather than
		// the one it opened with.
		name.setText("final");
		pages.findViewById(R.id.imageDoneDocument).performClick();
		ArrayList<String> paths = new ArrayList<String>(AppState.pagePaths);
		DocumentStore store = new DocumentStore(pages);
		assertEquals(paths, MainTabsTest.paths(store.getPages("final")));

		// Typed but never confirmed, so after the reorder screen's save only "final" may be
		// stored.
		name.setText("unsaved");
		pages.findViewById(R.id.imageSaveDocument).performClick();
		Intent reorder = shadowOf(pages).getNextStartedActivity();
		DocumentImagesList images = Robolectric.buildActivity(DocumentImagesList.class, reorder).setup().get();
		images.findViewById(R.id.imageSaveDocument1).performClick();
		assertEquals(Arrays.asList("final"), store.getDocumentNames());
		// That save starts the page screen again, which must keep both the order and the confirmed
		// name.
		pages = Robolectric.buildActivity(DocumentImagesList1.class,
				shadowOf(images).getNextStartedActivity()).setup().get();
		list = pages.documentList;
		assertEquals(paths, AppState.pagePaths);
		assertEquals("final", ((EditText) pages.findViewById(R.id.editDocument)).getText().toString());

		list.setItemChecked(0, true);
		list.setItemChecked(2, true);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(list.getChildAt(0).isActivated());
		ArrayList<View> delete = new ArrayList<View>();
		pages.getWindow().getDecorView().findViewsWithText(delete, "Delete", View.FIND_VIEWS_WITH_TEXT);
		// Deleting rows 0 and 2 must leave only the middle page, in the list and in the store.
		delete.get(0).performClick();
		assertEquals(1, list.getCount());
		assertEquals(paths.get(1), AppState.pagePaths.get(0));
		assertEquals(AppState.pagePaths, MainTabsTest.paths(store.getPages("final")));
		store.close();

		list.performItemClick(null, 0, 0);
		assertEquals(paths.get(1), shadowOf(pages).getNextStartedActivity().getStringExtra("image"));

		// Back must start MainTabs and store "data" under "t" in prefs "tab", so the document list
		// opens.
		pages.findViewById(R.id.imageDocumnetImageListBack).performClick();
		assertEquals(MainTabs.class.getName(),
				shadowOf(pages).getNextStartedActivity().getComponent().getClassName());
		assertEquals("data", pages.getSharedPreferences("tab", Context.MODE_PRIVATE).getString("t", ""));
	}
}
