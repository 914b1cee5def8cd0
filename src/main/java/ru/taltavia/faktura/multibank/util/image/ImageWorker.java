package ru.taltavia.faktura.multibank.util.image;

import android.widget.ImageView;

import ru.taltavia.faktura.multibank.util.UiUtils;

/**
 * Puts bank logos and loyalty icons into image views. The icons the server names are the app's
 * drawables of that name; an unknown one shows the fallback.
 */
public class ImageWorker {

	/**
	 * Returns the worker to pass back on the next call, so one is shared by the rows of a list.
	 */
	public static ImageWorker loadBankLogo(ImageWorker worker, ImageView target, String icon, int fallback) {
		target.setImageResource(getBankLogo(icon, fallback));
		return worker != null ? worker : new ImageWorker();
	}

	public static int getBankLogo(String icon, int fallback) {
		int image = UiUtils.getImage(icon);
		return image != 0 ? image : fallback;
	}

	public static void loadLoyaltyIcon(ImageWorker worker, String icon, ImageView target) {
		int image = UiUtils.getImage(icon);
		if (image != 0) {
			target.setImageResource(image);
		}
	}
}
