package ru.taltavia.faktura.multibank.ui.animation;

import android.view.View;

/**
 * View animations.
 */
public class AnimUtils {

	public static final long SHORT_DURATION = 200;

	/**
	 * Fades the view in or out; a view faded out is gone, or with gone false only invisible.
	 */
	public static void fade(View view, boolean show, boolean gone, long duration) {
		view.animate().cancel();
		if (show) {
			view.setVisibility(View.VISIBLE);
			view.animate().alpha(1f).setDuration(duration);
		} else {
			view.animate().alpha(0f).setDuration(duration)
					.withEndAction(() -> view.setVisibility(gone ? View.GONE : View.INVISIBLE));
		}
	}
}
