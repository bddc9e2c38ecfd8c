/*
 * Checks the reorder screen: a drop changes AppState.pagePaths at once, save stores that order,
 * and back after a further drop keeps the saved order both in the store and on reopening.
 */
package com.veldelin.phonepdfscanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.mobeta.android.dslv.DragSortListView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DocumentImagesListTest {

	/** Opens the document's pages, then its reorder screen, and drops the first row last. */
	static DocumentImagesList dropFirstLast(String name) {
		DocumentImagesList1 pages = DocumentImagesList1Test.open(name);
		pages.findViewById(R.id.imageSaveDocument).performClick();
		DocumentImagesList images = Robolectric.buildActivity(DocumentImagesList.class,
				shadowOf(pages).getNextStartedActivity()).setup().get();
		// The list's input adapter is called directly, without touch; on [a, b, c] drop(0, 2)
		// gives [b, c, a].
		DragSortListView list = (DragSortListView) images.getListView();
		((DragSortListView.DropListener) list.getInputAdapter()).drop(0, 2);
		return images;
	}

	static List<String> reopen(DocumentImagesList images) {
		// Setting up the page screen reloads AppState.pagePaths from the store, so the list
		// returned reflects what was saved.
		Robolectric.buildActivity(DocumentImagesList1.class, shadowOf(images).getNextStartedActivity()).setup();
		return AppState.pagePaths;
	}

	@Test
	public void savesTheDroppedOrderAndBackKeepsTheOld() throws Exception {
		Pages.document("pages", 10, 10, 20, 20, 30, 30);
		DocumentStore store = new DocumentStore(org.robolectric.RuntimeEnvironment.getApplication());
		List<String> stored = MainTabsTest.paths(store.getPages("pages"));
		// The stored order with the first page moved last.
		List<String> dropped = Arrays.asList(stored.get(1), stored.get(2), stored.get(0));

		DocumentImagesList images = dropFirstLast("pages");
		assertEquals(dropped, AppState.pagePaths);
		images.findViewById(R.id.imageSaveDocument1).performClick();
		assertEquals(dropped, MainTabsTest.paths(store.getPages("pages")));
		assertEquals(dropped, reopen(images));

		images = dropFirstLast("pages");
		// The second drop makes [c, a, b] in memory, but back must leave [b, c, a] stored and
		// reopened.
		images.findViewById(R.id.imageDocumnetImageListBack1).performClick();
		assertEquals(dropped, MainTabsTest.paths(store.getPages("pages")));
		assertEquals(dropped, reopen(images));
		store.close();
	}
}
