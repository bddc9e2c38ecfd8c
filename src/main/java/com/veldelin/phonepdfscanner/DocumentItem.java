/*
 * Value object passed between DocumentStore and the screens; all three fields are final and set
 * only in the constructor.
 */
package com.veldelin.phonepdfscanner;

/**
 * One page of a document: the document's name, the page's image path and a third text stored
 * with it.
 */
public class DocumentItem {
	final String name, imagePath, date;

	public DocumentItem(String name, String imagePath, String date) {
		this.name = name;
		this.imagePath = imagePath;
		this.date = date;
	}

	public String getName() {
		return name;
	}

	public String getImagePath() {
		return imagePath;
	}
}
