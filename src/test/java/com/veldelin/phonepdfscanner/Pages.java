/*
 * Makes PNG pages on Robolectric's external storage and stores them as a document, so tests can
 * open that document from the app. It also reads exported PDFs back, page by page, with PdfReader.
 * For each page it gives the page size and where the image sits, and fails unless the image fits
 * inside the page.
 */
package com.veldelin.phonepdfscanner;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/** Test pages: PNG files of a given size under external storage. */
final class Pages {

	static String png(String name, int width, int height) throws IOException {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, 0xFF0000);
		ImageIO.write(image, "png", file);
		return file.getPath();
	}

	/**
	 * Each page of a PDF as its width, height and the image drawn on it: x, y, width, height.
	 * Asserts that the image lies whole inside its page.
	 */
	static List<float[]> pdf(File file) throws IOException {
		PdfReader reader = new PdfReader(file.getPath());
		List<float[]> pages = new ArrayList<float[]>();
		// This matches a PDF "a 0 0 d e f cm" transform with no rotation. Such a transform scales
		// the unit image to a by d and moves it to e, f, so groups 1 and 2 are the drawn size and
		// groups 3 and 4 the position.
		Pattern placed = Pattern.compile("([-\\d.]+) 0 0 ([-\\d.]+) ([-\\d.]+) ([-\\d.]+) cm");
		for (int i = 1; i <= reader.getNumberOfPages(); i++) {
			Rectangle size = reader.getPageSize(i);
			// ISO-8859-1 maps every byte to one char, so the content stream can be searched
			// without decoding errors.
			Matcher m = placed.matcher(new String(reader.getPageContent(i), "ISO-8859-1"));
			// Only the first transform on a page is read. A page with none fails here.
			assertTrue(m.find());
			// The order is page width, height, then image x, y, width, height. For example,
			// ShareTest expects {20, 15, 0, 0, 20, 15}.
			float[] page = { size.getWidth(), size.getHeight(), Float.parseFloat(m.group(3)),
					Float.parseFloat(m.group(4)), Float.parseFloat(m.group(1)), Float.parseFloat(m.group(2)) };
			assertTrue(page[2] >= 0 && page[3] >= 0 && page[4] > 0 && page[5] > 0);
			// Half a point of slack allows for rounding in the written numbers.
			assertTrue(page[2] + page[4] <= page[0] + 0.5f && page[3] + page[5] <= page[1] + 0.5f);
			pages.add(page);
		}
		reader.close();
		return pages;
	}

	/** Stores a document of pages of the given sizes (width, height, width, height...). */
	static void document(String name, int... sizes) throws IOException {
		DocumentStore store = new DocumentStore(org.robolectric.RuntimeEnvironment.getApplication());
		// Sizes are read in pairs, and each pair becomes one file named after its index.
		// document("a", 10, 10, 20, 20) writes a0.png, then a2.png.
		for (int i = 0; i < sizes.length; i += 2) {
			store.addPage(new DocumentItem(name, png(name + i + ".png", sizes[i], sizes[i + 1]), name));
		}
		store.close();
	}
}
