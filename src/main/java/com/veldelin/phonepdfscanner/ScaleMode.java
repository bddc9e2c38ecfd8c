/*
 * Single-value enum passed to BitmapScaler.scaleBitmap.
 */
package com.veldelin.phonepdfscanner;

/**
 * How BitmapScaler fits a bitmap to a box: FIT keeps it whole inside.
 */
public enum ScaleMode {
	FIT
}
