/*
 * Static readers over org.json that differ only in how they treat a missing or JSON-null field.
 */
package ru.taltavia.faktura.multibank.api.datadroid.handler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Field readers for the models: an absent or null field gives null (or the plain default).
 */
public final class JsonParser {

	private JsonParser() {
	}

	/**
	 * isNull is true both for an absent field and for a JSON null, so these four nullable readers
	 * return null in either case. Otherwise they return the opt value, which falls back to the opt
	 * default (NaN or 0) for text that is not a number.
	 */
	public static String getNullableString(JSONObject o, String name) {
		return o.isNull(name) ? null : o.optString(name);
	}

	public static Double getNullableDouble(JSONObject o, String name) {
		return o.isNull(name) ? null : o.optDouble(name);
	}

	public static Integer getNullableInteger(JSONObject o, String name) {
		return o.isNull(name) ? null : o.optInt(name);
	}

	public static Long getNullableLong(JSONObject o, String name) {
		return o.isNull(name) ? null : o.optLong(name);
	}

	public static boolean getBoolean(JSONObject o, String name) {
		return o.optBoolean(name, false);
	}

	public static double getNotNullableDouble(JSONObject o, String name) {
		return o.optDouble(name, 0);
	}

	/**
	 * Unlike the other readers, this throws JSONException when the field is absent or is not a
	 * number.
	 */
	public static long getNotNullableLong(JSONObject o, String name) throws JSONException {
		return o.getLong(name);
	}
}
