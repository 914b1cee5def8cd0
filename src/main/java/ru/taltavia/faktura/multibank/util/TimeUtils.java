package ru.taltavia.faktura.multibank.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Dates as the server writes them ("dd.MM.yyyy") and as the user reads them. A SimpleDateFormat
 * is made on each call, since one instance cannot be shared between threads.
 */
public final class TimeUtils {

	private static final String SERVER_DATE = "dd.MM.yyyy";
	private static final String USER_DATE_TIME = "dd.MM.yyyy HH:mm";
	private static final String TEST_TIME = "dd.MM.yyyy HH:mm:ss";

	private TimeUtils() {
	}

	/**
	 * Milliseconds of a server date, or null when it cannot be read.
	 */
	public static Long getMilSecDate(String date) {
		if (date == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(SERVER_DATE, Locale.US).parse(date).getTime();
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Whole seconds from start to end, or null when the start is unknown.
	 */
	public static String differenceSec(Long start, long end) {
		if (start == null) {
			return null;
		}
		return String.valueOf(TimeUnit.MILLISECONDS.toSeconds(end - start));
	}

	public static String formatTestTime(Date date) {
		return new SimpleDateFormat(TEST_TIME, Locale.US).format(date);
	}

	public static String formatServerDate(Date date) {
		return new SimpleDateFormat(SERVER_DATE, Locale.US).format(date);
	}

	public static String formatDate(Date date) {
		return new SimpleDateFormat(SERVER_DATE, Locale.US).format(date);
	}

	/**
	 * The month by its name in the language of the context, e.g. "Март 2024".
	 */
	public static String formatMonthAndYear(Context context, Calendar calendar) {
		Locale locale = context.getResources().getConfiguration().locale;
		String text = new SimpleDateFormat("LLLL yyyy", locale).format(calendar.getTime());
		return text.isEmpty() ? text : text.substring(0, 1).toUpperCase(locale) + text.substring(1);
	}

	/**
	 * Date and time of an event for the user; "" for no date.
	 */
	public static String formatUserDate(Date date) {
		return date == null ? "" : new SimpleDateFormat(USER_DATE_TIME, Locale.US).format(date);
	}
}
