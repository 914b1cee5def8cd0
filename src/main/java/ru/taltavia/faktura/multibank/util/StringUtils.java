package ru.taltavia.faktura.multibank.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import java.util.Locale;

import ru.taltavia.faktura.multibank.R;

public final class StringUtils {

	private StringUtils() {
	}

	/**
	 * A product's hint: "№ 123 от 01.02.2020", or "№ 123" without the date. A missing part is
	 * left out; null when nothing is left.
	 */
	public static String generateHint(String number, String date, boolean withDate) {
		Context context = FakturaApp.getContext();
		String numberPart = TextUtils.isEmpty(number) ? null : context.getString(R.string.hint_number, number);
		String datePart = !withDate || TextUtils.isEmpty(date) ? null : context.getString(R.string.hint_date, date);
		String hint = join(numberPart, datePart);
		return hint.isEmpty() ? null : hint;
	}

	/**
	 * The string in English whatever the language of the device; analytics take the English
	 * names.
	 */
	public static String getEnglishLocaleString(@StringRes int id) {
		Context context = FakturaApp.getContext();
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.setLocale(Locale.ENGLISH);
		return context.createConfigurationContext(configuration).getString(id);
	}

	/**
	 * Equal strings, or both null.
	 */
	public static boolean compare(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * The non-empty parts, separated by a space.
	 */
	public static String join(String... parts) {
		StringBuilder text = new StringBuilder();
		for (String part : parts) {
			if (TextUtils.isEmpty(part)) {
				continue;
			}
			if (text.length() > 0) {
				text.append(' ');
			}
			text.append(part);
		}
		return text.toString();
	}
}
