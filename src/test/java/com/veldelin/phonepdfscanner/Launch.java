/*
 * Sets up MainTabs under Robolectric, prints each tab label and then every row of the document
 * list. It asserts nothing, so it only reports what a fresh launch shows.
 */
package com.veldelin.phonepdfscanner;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

/**
 * The start, not a test: Robolectric hosts the app, builds MainTabs, the launcher, sets it up and
 * prints what its screen shows. Run by name (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		MainTabs main = Robolectric.buildActivity(MainTabs.class).setup().get();
		ShadowTabHost tabs = shadowOf(main.tabHost);
		System.out.println("MainTabs");
		for (String tag : new String[] { "scan", "data" }) {
			String label = shadowOf(tabs.getSpecByTag(tag)).getIndicatorLabel();
			// The current tab's label is printed in brackets and the other is indented two spaces.
			// On a fresh start, where "scan" is current, the output is " [label]" then "  label".
			System.out.println(tag.equals(main.tabHost.getCurrentTabTag()) ? " [" + label + "]" : "  " + label);
		}
		ListView documents = (ListView) main.findViewById(R.id.listDocuments);
		System.out.println("Documents listed: " + documents.getCount());
		for (int i = 0; i < documents.getCount(); i++) {
			System.out.println("  " + documents.getItemAtPosition(i));
		}
	}
}
