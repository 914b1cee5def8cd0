/*
 * Base for this package's requests; it forwards each constructor to the network-layer Request and
 * changes how String parameters are added.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Parcel;
import android.text.TextUtils;

import ru.taltavia.faktura.network.impl.NetworkConnection;
import ru.taltavia.faktura.network.request.Parameter;

public abstract class Request extends ru.taltavia.faktura.network.request.Request {

	protected Request(boolean isCacheSupported, String url, NetworkConnection.Method method) {
		super(isCacheSupported, url, method);
	}

	protected Request(String url, NetworkConnection.Method method) {
		super(url, method);
	}

	protected Request(String url) {
		super(url);
	}

	protected Request(String url, boolean isUse) {
		super(url, isUse);
	}

	/**
	 * Добавляет пару параметр-значение к запросу.
	 *
	 * @param name
	 *            Название параметра
	 * @param value
	 *            Значение параметра
	 */
	@Override
	public void appendParameter(String name, String value) {
		// Null or empty names and values are dropped, so callers may pass optional values straight
		// through.
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
			return;
		}

		// Ищем параметр с таким именем, чтобы исключить повторения
		for (Parameter param : parameters) {
			if (name.equals(param.getName())) {
				parameters.remove(param);
				break;
			}
		}

		parameters.add(new Parameter(name, value));
	}

	protected Request(final Parcel in) {
		super(in);
	}
}
