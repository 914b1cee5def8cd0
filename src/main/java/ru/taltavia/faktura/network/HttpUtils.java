package ru.taltavia.faktura.network;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HttpUtils {

	private HttpUtils() {
	}

	/**
	 * Adds name=value to the query of url, both URL-encoded: after "?" when the url has no query
	 * yet, after "&" otherwise.
	 */
	public static String appendParameter(String url, String name, String value) {
		try {
			String separator = url.indexOf('?') < 0 ? "?" : url.endsWith("?") || url.endsWith("&") ? "" : "&";
			return url + separator + URLEncoder.encode(name, "UTF-8") + '=' + URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
