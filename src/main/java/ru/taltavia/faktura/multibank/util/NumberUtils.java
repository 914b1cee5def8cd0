package ru.taltavia.faktura.multibank.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class NumberUtils {

	private static final double EPSILON = 0.001;

	private NumberUtils() {
	}

	public static long parseLong(String value, long defaultValue) {
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException | NullPointerException e) {
			return defaultValue;
		}
	}

	/**
	 * A sum with its kopecks where it has any, grouped by thousands: "1 500", "1 500,5".
	 */
	public static String formatSum(Double sum) {
		if (sum == null) {
			return "";
		}
		return new DecimalFormat("#,##0.##", new DecimalFormatSymbols(new Locale("ru"))).format(sum);
	}

	/**
	 * Equal sums, or both null.
	 */
	public static boolean equals(Double a, Double b) {
		if (a == null || b == null) {
			return a == b;
		}
		return Math.abs(a - b) < EPSILON;
	}
}
