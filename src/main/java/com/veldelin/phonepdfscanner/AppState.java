/*
 * Two static lists that live as long as the process, so every screen that reads or changes them
 * sees one shared copy.
 */
package com.veldelin.phonepdfscanner;

import java.util.ArrayList;

/**
 * Lists shared by the screens: pagePaths holds the open document's page paths, imagePaths the
 * paths DocumentImageAdapter reads.
 */
class AppState {
	static final ArrayList<String> pagePaths = new ArrayList<String>();
	static final ArrayList<String> imagePaths = new ArrayList<String>();
}
