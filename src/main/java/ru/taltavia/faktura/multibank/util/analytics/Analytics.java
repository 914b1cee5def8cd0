package ru.taltavia.faktura.multibank.util.analytics;

import android.os.Bundle;
import android.util.Log;

import java.util.Map;

/**
 * No analytics service here: every event goes to the device log (android.util.Log) with its name and parameters.
 */
public final class Analytics {

	private static final String TAG = "Analytics";

	/**
	 * Actions a user takes on a screen or dialog, sent as parameter values.
	 */
	public enum ACTION {
		CLICK("click");

		private final String value;

		ACTION(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	private Analytics() {
	}

	public static void onScreenView(String screen, Bundle params) {
		log("screen_view " + screen, params);
	}

	/**
	 * The same event as a Bundle and as a map, for services that take one or the other; the map
	 * holds nested maps where the Bundle holds nested Bundles.
	 */
	public static void sendAnalyticsEvent(String name, Bundle bundle, Map<String, Object> map) {
		Log.i(TAG, name + " " + map);
	}

	public static void logEvent(String event) {
		Log.i(TAG, event);
	}

	public static void logEvent(String event, Bundle params) {
		log(event, params);
	}

	public static void logEventWithInfo(String event, String info) {
		Log.i(TAG, event + " {info=" + info + "}");
	}

	public static void logEventPush(String action, String category, String label) {
		Log.i(TAG, action + " {category=" + category + ", label=" + label + "}");
	}

	public static void logEventPushWithParameter(String event, String param, String value) {
		Log.i(TAG, event + " {" + param + "=" + value + "}");
	}

	public static void logMessageLength(String event, String screen, String length) {
		Log.i(TAG, event + " {screen=" + screen + ", length=" + length + "}");
	}

	private static void log(String event, Bundle params) {
		Log.i(TAG, params == null ? event : event + " " + toString(params));
	}

	private static String toString(Bundle bundle) {
		StringBuilder text = new StringBuilder("{");
		for (String key : bundle.keySet()) {
			if (text.length() > 1) {
				text.append(", ");
			}
			Object value = bundle.get(key);
			text.append(key).append('=').append(value instanceof Bundle ? toString((Bundle) value) : value);
		}
		return text.append('}').toString();
	}
}
