/*
 * Drives MainTabs and DocumentStore together. Pages written through a separate store show up in
 * the activity's list after it resumes. Clicking a row opens DocumentImagesList1, and pressing
 * back there returns to MainTabs on the "data" tab. The second test checks the store alone: page
 * order, renaming and deleting.
 */
package com.veldelin.phonepdfscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

	@Test
	public void listsTheDocumentsAndOpensOne() {
		ActivityController<MainTabs> controller = Robolectric.buildActivity(MainTabs.class).setup();
		MainTabs main = controller.get();
		assertEquals("scan", main.tabHost.getCurrentTabTag());
		assertEquals(0, main.documentList.getCount());

		DocumentStore store = new DocumentStore(main);
		store.addPage(new DocumentItem("first", "/p/1.png", "first"));
		store.addPage(new DocumentItem("second", "/p/2.png", "second"));
		store.addPage(new DocumentItem("first", "/p/3.png", "first"));
		store.close();
		// The rows were written by another store, so the list is only expected to show them after
		// this pause and resume.
		controller.pause().resume();
		// Three pages under two names give two rows, because the duplicate "first" collapses.
		// Names keep the order they were first added in, so position 1 is "second".
		assertEquals(2, main.documentList.getCount());
		assertEquals("second", main.documentList.getItemAtPosition(1));

		// Clicking row 0 finishes MainTabs and leaves an intent for the page list, which the test
		// then builds by hand.
		main.documentList.performItemClick(null, 0, 0);
		assertTrue(main.isFinishing());
		Intent open = shadowOf(main).getNextStartedActivity();
		DocumentImagesList1 pages = Robolectric.buildActivity(DocumentImagesList1.class, open).setup().get();
		// Opening "first" fills AppState.pagePaths with that document's paths in the order they
		// were added.
		assertEquals(Arrays.asList("/p/1.png", "/p/3.png"), AppState.pagePaths);

		pages.onBackPressed();
		Intent back = shadowOf(pages).getNextStartedActivity();
		MainTabs again = Robolectric.buildActivity(MainTabs.class, back).setup().get();
		// Back from the page list reopens MainTabs on "data" rather than the default "scan".
		assertEquals("data", again.tabHost.getCurrentTabTag());
		assertEquals(2, again.documentList.getCount());
	}

	@Test
	public void storeKeepsOrderAndRenamesAndDeletes() {
		DocumentStore store = new DocumentStore(RuntimeEnvironment.getApplication());
		store.addPage(new DocumentItem("a", "/p/2.png", "a"));
		store.addPage(new DocumentItem("b", "/p/9.png", "b"));
		store.addPage(new DocumentItem("a", "/p/1.png", "a"));
		// A document's pages come back in the order they were added (2 then 1), not sorted by
		// path.
		assertEquals(Arrays.asList("/p/2.png", "/p/1.png"), paths(store.getPages("a")));

		store.renameDocument("a", "c");
		assertEquals(0, store.getPages("a").size());
		assertEquals(Arrays.asList("/p/2.png", "/p/1.png"), paths(store.getPages("c")));
		// Renaming also rewrites the name stored on every page.
		assertEquals("c", store.getPages("c").get(0).getName());

		store.deletePages("c");
		// Deleting a document's pages removes its name from getDocumentNames.
		assertEquals(Arrays.asList("b"), store.getDocumentNames());
		store.addPage(new DocumentItem("d", "/p/3.png", "d"));
		store.deleteAll();
		assertEquals(0, store.getDocumentNames().size());
		store.close();
	}

	/**
	 * Copies out the image paths in list order, so whole sequences can be compared with
	 * assertEquals.
	 */
	static List<String> paths(List<DocumentItem> items) {
		String[] paths = new String[items.size()];
		for (int i = 0; i < paths.length; i++) {
			paths[i] = items.get(i).getImagePath();
		}
		return Arrays.asList(paths);
	}
}
