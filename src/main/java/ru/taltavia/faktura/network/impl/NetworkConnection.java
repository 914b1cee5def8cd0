/*
 * Each call runs through execute: encode makes one form-encoded query of the parameters, a GET
 * appends it to the address and a POST writes it as the body, and read decodes the answer as
 * UTF-8. The static cookie manager is shared by all calls, so cookies from one answer go with
 * later requests.
 */
package ru.taltavia.faktura.network.impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.util.List;

import ru.taltavia.faktura.network.request.Parameter;
import ru.taltavia.faktura.network.request.Request;

/**
 * Sends a request over HTTP to the base URL (or to its own full address) and returns the body of
 * the answer. The session cookie that the server sets is kept for the following requests.
 */
public class NetworkConnection {

	public enum Method {
		GET, POST
	}

	/**
	 * Never cleared here; getCookieStore().get(uri) picks only the cookies whose domain and path
	 * match the request.
	 */
	private static final CookieManager COOKIES = new CookieManager();

	private NetworkConnection() {
	}

	public static String execute(Request request) throws IOException {
		String query = encode(request.getParameters());
		// A full address (another server) is sent as it is.
		String address = request.getUrl().contains("://") ? request.getUrl() : Request.getBaseUrl() + request.getUrl();
		// The query goes after "?", or after "&" when the address already has a "?": "list?x=1"
		// with a=b gives "list?x=1&a=b". An empty query adds nothing.
		if (request.getMethod() == Method.GET && !query.isEmpty()) {
			address += (address.contains("?") ? "&" : "?") + query;
		}
		URI uri = URI.create(address);
		HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection();
		try {
			connection.setRequestMethod(request.getMethod().name());
			for (HttpCookie cookie : COOKIES.getCookieStore().get(uri)) {
				connection.addRequestProperty("Cookie", cookie.toString());
			}
			if (request.getMethod() == Method.POST) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(query.getBytes("UTF-8"));
				}
			}
			int code = connection.getResponseCode();
			// Cookies are stored before the status check, so cookies set on an error answer are
			// kept too.
			COOKIES.put(uri, connection.getHeaderFields());
			// Any status but 200 fails, including other 2xx codes such as 204.
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code);
			}
			return read(connection.getInputStream());
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * Each name and value is URL-encoded as UTF-8, so a space becomes "+"; an empty list gives "".
	 */
	private static String encode(List<Parameter> parameters) throws UnsupportedEncodingException {
		StringBuilder query = new StringBuilder();
		for (Parameter parameter : parameters) {
			if (query.length() > 0) {
				query.append('&');
			}
			query.append(URLEncoder.encode(parameter.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(parameter.getValue(), "UTF-8"));
		}
		return query.toString();
	}

	private static String read(InputStream in) throws IOException {
		try (InputStream stream = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = stream.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			// Bytes are decoded only once all are read, so a character split between two reads
			// stays whole.
			return out.toString("UTF-8");
		}
	}
}
