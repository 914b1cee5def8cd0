package ru.taltavia.faktura.multibank.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Sizes of the screen and of the pictures the app loads, in pixels.
 */
public final class Metrics {

	/**
	 * Largest side of a banner picture kept in the image caches.
	 */
	public static final int DSF_IMG_SIZE = 512;

	private Metrics() {
	}

	/**
	 * 0 when the system gives no status bar height.
	 */
	public static int getStatusBarHeight(Context context) {
		Resources resources = context.getResources();
		int id = resources.getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? resources.getDimensionPixelSize(id) : 0;
	}

	/**
	 * Height of the part of the screen the app may draw in, without the system bars.
	 */
	public static int getAppScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
