// Stand-in for the ad service's banner size, which is not rebuilt here: width and height, with
// FULL_WIDTH (-1) for a banner as wide as its parent.
package com.google.android.gms.ads;

public class AdSize {
	public static final int FULL_WIDTH = -1;
	final int width, height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
