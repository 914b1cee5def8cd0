package ru.taltavia.faktura.utils;

import android.util.Log;

/**
 * The app's log, written to the device log.
 */
public class FakturaLog {

	private FakturaLog() {
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
