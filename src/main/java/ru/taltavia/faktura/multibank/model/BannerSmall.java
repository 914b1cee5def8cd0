package ru.taltavia.faktura.multibank.model;

import android.content.Context;

/**
 * One small banner of the carousel: an image, either loaded by address or a local drawable, a
 * text, and whether the user may close it.
 */
public interface BannerSmall {

	/**
	 * Address of the banner image; null when the image is the local drawable of bannerImageRes.
	 */
	String bannerImageRef();

	/**
	 * Kind of the banner. Types 3 and 4 are pay banners, shown with the pay icon; types 6 and 7
	 * keep the image border; type 7 images are loaded through the small-banner cache.
	 */
	int getBannerType();

	int bannerImageRes();

	CharSequence bannerText(Context context);

	boolean bannerCloseable();
}
