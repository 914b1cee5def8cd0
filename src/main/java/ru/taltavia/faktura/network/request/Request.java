/*
 * Subclasses give the path, method and parse; callers add parameters and listeners, and
 * NetworkConnection.execute reads getUrl, getMethod and getParameters to send it. The static base
 * URL is shared by every request and prefixed to each path without a scheme. writeToParcel and the
 * Parcel constructor keep one field order.
 */
package ru.taltavia.faktura.network.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;
import ru.taltavia.faktura.network.listener.RequestListener;

/**
 * A request to the server: its path under the base URL, method and parameters, the listeners of
 * its outcome, and the parsing of the answer into a Bundle. Listeners are not parcelled.
 */
public abstract class Request implements Parcelable {

	private static String baseUrl = "";

	private final String url;
	private final NetworkConnection.Method method;
	private boolean cacheDataEnabled;
	private boolean sure;
	/**
	 * Kept in the order added, duplicates included: a name added twice is sent twice.
	 */
	protected List<Parameter> parameters = new ArrayList<>();
	private final List<RequestListener> listeners = new ArrayList<>();

	/**
	 * Only this constructor sets the cache flag at creation; the others leave it false.
	 */
	protected Request(boolean isCacheSupported, String url, NetworkConnection.Method method) {
		this(url, method);
		cacheDataEnabled = isCacheSupported;
	}

	protected Request(String url, NetworkConnection.Method method) {
		this.url = url;
		this.method = method;
	}

	protected Request(String url) {
		this(url, NetworkConnection.Method.POST);
	}

	protected Request(String url, boolean isUse) {
		this(url, NetworkConnection.Method.POST);
	}

	/**
	 * Reads the fields back in writeToParcel's order: url, method name, two 1/0 flags, the
	 * parameter count, then each name and value.
	 */
	protected Request(final Parcel in) {
		url = in.readString();
		method = NetworkConnection.Method.valueOf(in.readString());
		cacheDataEnabled = in.readInt() == 1;
		sure = in.readInt() == 1;
		int count = in.readInt();
		for (int i = 0; i < count; i++) {
			parameters.add(new Parameter(in.readString(), in.readString()));
		}
	}

	public static String getBaseUrl() {
		return baseUrl;
	}

	public static void setBaseUrl(String url) {
		baseUrl = url;
	}

	public abstract Bundle parse(String json) throws JSONException, CustomRequestException;

	public void appendParameter(String name, String value) {
		parameters.add(new Parameter(name, value));
	}

	/**
	 * Sent as String.valueOf text: 5L goes as "5", true as "true".
	 */
	public void appendParameter(String name, long value) {
		appendParameter(name, String.valueOf(value));
	}

	public void appendParameter(String name, int value) {
		appendParameter(name, String.valueOf(value));
	}

	public void appendParameter(String name, boolean value) {
		appendParameter(name, String.valueOf(value));
	}

	/**
	 * A null value adds nothing.
	 */
	public void appendParameter(String name, Double value) {
		// String.valueOf gives "2.0" for 2.0 and "1.0E7" for 1e7.
		if (value != null) {
			appendParameter(name, String.valueOf(value));
		}
	}

	/**
	 * A null value adds nothing.
	 */
	public void appendParameter(String name, Boolean value) {
		if (value != null) {
			appendParameter(name, value.booleanValue());
		}
	}

	/**
	 * Adds in the map's iteration order; a null map adds nothing.
	 */
	public void appendParameters(Map<String, String> params) {
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				appendParameter(param.getKey(), param.getValue());
			}
		}
	}

	/**
	 * This is the live list, not a copy: adding to it changes what is sent and parcelled.
	 */
	public List<Parameter> getParameters() {
		return parameters;
	}

	public String getUrl() {
		return url;
	}

	public NetworkConnection.Method getMethod() {
		return method;
	}

	public boolean isCacheDataEnabled() {
		return cacheDataEnabled;
	}

	public void setCacheDataEnabled(boolean enabled) {
		cacheDataEnabled = enabled;
	}

	public boolean isSure() {
		return sure;
	}

	/**
	 * The user has confirmed the server's warnings: the request is sent again with "sure".
	 */
	public void setSure(boolean sure) {
		// Each call appends another "sure" parameter, so two calls send it twice, and false is
		// sent as "sure=false".
		this.sure = sure;
		appendParameter("sure", sure);
	}

	public Request addListener(RequestListener listener) {
		listeners.add(listener);
		return this;
	}

	public void removeListener() {
		listeners.clear();
	}

	/**
	 * This is a copy, so clearing the listeners while a caller walks this list does not disturb
	 * the walk.
	 */
	public List<RequestListener> getListeners() {
		return new ArrayList<>(listeners);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Must match the Parcel constructor's reading order field by field.
		dest.writeString(url);
		dest.writeString(method.name());
		dest.writeInt(cacheDataEnabled ? 1 : 0);
		dest.writeInt(sure ? 1 : 0);
		dest.writeInt(parameters.size());
		for (Parameter parameter : parameters) {
			dest.writeString(parameter.getName());
			dest.writeString(parameter.getValue());
		}
	}
}
