package ru.taltavia.faktura.multibank.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.regex.Pattern;

import ru.taltavia.faktura.multibank.R;

public final class UiUtils {

	/**
	 * Text colours, as in res/values/colors.xml.
	 */
	public static final int PRIMARY_TEXT = 0xFF3D4047;
	public static final int SECONDARY_TEXT = 0xFF9397A1;
	public static final int EMPTY_TEXT_COLOR = 0xFF9397A1;
	public static final int ERROR_COLOR = 0xFFE53935;
	/**
	 * Colour of what the bank gave no colour for.
	 */
	public static final int TEMPLATE_OTHERS_COLOR = 0xFF3D4047;

	private static final Pattern LINK = Pattern.compile("<a\\s[^>]*href", Pattern.CASE_INSENSITIVE);

	private UiUtils() {
	}

	/**
	 * The activity a context belongs to, or null for the application context.
	 */
	public static Activity getActivity(Context context) {
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}

	/**
	 * A colour written as "#RRGGBB" or "#AARRGGBB", the "#" may be left out; the default for an
	 * empty or unreadable one.
	 */
	public static int getColor(String colorString, int defaultColor) {
		if (TextUtils.isEmpty(colorString)) {
			return defaultColor;
		}
		try {
			return Color.parseColor(colorString.startsWith("#") ? colorString : "#" + colorString);
		} catch (IllegalArgumentException e) {
			return defaultColor;
		}
	}

	public static CharSequence getHtmlFromString(String html) {
		return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
	}

	/**
	 * True when the text has an HTML link, which getHtmlFromString makes clickable.
	 */
	public static boolean isHaveLinkInString(String text) {
		return text != null && LINK.matcher(text).find();
	}

	public static void showCenterToast(Context context, String text) {
		if (context == null) {
			return;
		}
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * The pull-to-refresh layout of a screen, told to call the listener and coloured as the app.
	 */
	public static SwipeRefreshLayout settingSwipeRefreshLayout(View root, int swipeLayoutId, SwipeRefreshLayout.OnRefreshListener listener) {
		SwipeRefreshLayout swipeLayout = root.findViewById(swipeLayoutId);
		if (swipeLayout != null) {
			swipeLayout.setOnRefreshListener(listener);
			swipeLayout.setColorSchemeResources(R.color.accent_color);
		}
		return swipeLayout;
	}

	public static void hideKeyboard(Activity activity) {
		if (activity == null) {
			return;
		}
		View view = activity.getCurrentFocus();
		if (view == null) {
			view = activity.getWindow().getDecorView();
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Sets the background keeping the view's padding, which a background with its own padding
	 * would replace.
	 */
	public static void setBackgroundResource(View view, int resId) {
		int left = view.getPaddingLeft();
		int top = view.getPaddingTop();
		int right = view.getPaddingRight();
		int bottom = view.getPaddingBottom();
		view.setBackgroundResource(resId);
		view.setPadding(left, top, right, bottom);
	}

	/**
	 * The tag of the view or, when it has none, of the nearest parent that has one (a button in a
	 * row finds the row's tag); null when none has.
	 */
	public static Object getTagByView(View view, int key) {
		Object tag = view.getTag(key);
		ViewParent parent = view.getParent();
		while (tag == null && parent instanceof View) {
			tag = ((View) parent).getTag(key);
			parent = parent.getParent();
		}
		return tag;
	}

	/**
	 * The drawable of this name, 0 when there is none.
	 */
	public static int getImage(String name) {
		Context context = FakturaApp.getContext();
		if (context == null || TextUtils.isEmpty(name)) {
			return 0;
		}
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
