/*
 * Resizes a bitmap by one factor on both sides, with filtering on.
 */
package com.veldelin.phonepdfscanner;

import android.graphics.Bitmap;

/**
 * Scales a bitmap into a box, keeping its aspect ratio.
 */
public class BitmapScaler {

	/** The bitmap scaled to fit inside width x height. */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, ScaleMode mode) {
		// The tighter ratio wins: 400x200 into a 100x100 box gives min(0.25, 0.5) = 0.25, so
		// 100x50.
		float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
	}
}
