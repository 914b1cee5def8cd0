package ru.taltavia.faktura.multibank.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import ru.taltavia.faktura.multibank.R;

public final class PeriodUtils {

	private PeriodUtils() {
	}

	/**
	 * The period as its dates, "01.03.2024 – 15.03.2024", or one date for a single day; the short
	 * form leaves out the years ("01.03 – 15.03"). Null without a context.
	 */
	public static String getNameForPeriod(Context context, boolean shortForm, Calendar start, Calendar end) {
		if (context == null) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(shortForm ? "dd.MM" : "dd.MM.yyyy", Locale.US);
		String startText = format.format(start.getTime());
		boolean sameDay = start.get(Calendar.YEAR) == end.get(Calendar.YEAR)
				&& start.get(Calendar.DAY_OF_YEAR) == end.get(Calendar.DAY_OF_YEAR);
		if (sameDay) {
			return startText;
		}
		return context.getString(R.string.period_name, startText, format.format(end.getTime()));
	}
}
