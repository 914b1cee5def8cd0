package ru.taltavia.faktura.multibank.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

/**
 * A full-screen window is not resized for the soft keyboard (Android issue 5497), so a web page
 * keeps its inputs under the keyboard. The listener made here, added to the activity's view tree
 * observer, makes the activity's content end at the top of the keyboard while it is shown.
 */
public final class AndroidBug5497Workaround {

	private AndroidBug5497Workaround() {
	}

	/**
	 * Null without an activity.
	 */
	public static ViewTreeObserver.OnGlobalLayoutListener createLayoutListener(FragmentActivity activity) {
		if (activity == null) {
			return null;
		}
		final ViewGroup content = activity.findViewById(android.R.id.content);
		return new ViewTreeObserver.OnGlobalLayoutListener() {

			private int visibleBottomPrevious;

			@Override
			public void onGlobalLayout() {
				View child = content.getChildAt(0);
				if (child == null) {
					return;
				}
				Rect visible = new Rect();
				child.getWindowVisibleDisplayFrame(visible);
				if (visible.bottom == visibleBottomPrevious) {
					return;
				}
				visibleBottomPrevious = visible.bottom;

				int rootHeight = child.getRootView().getHeight();
				int[] location = new int[2];
				content.getLocationInWindow(location);
				ViewGroup.LayoutParams params = child.getLayoutParams();
				// The keyboard is taken to be shown when it hides more than a quarter of the window.
				params.height = rootHeight - visible.bottom > rootHeight / 4
						? visible.bottom - location[1]
						: ViewGroup.LayoutParams.MATCH_PARENT;
				child.requestLayout();
			}
		};
	}
}
