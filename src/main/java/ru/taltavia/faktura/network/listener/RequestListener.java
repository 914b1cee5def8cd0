package ru.taltavia.faktura.network.listener;

import android.os.Bundle;

import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.request.Request;

/**
 * Receives a request's outcome on the main thread: the parsed result, or one of the errors.
 */
public abstract class RequestListener {

	public abstract void setBundle(Bundle resultData);

	/**
	 * The server could not be reached, or its answer could not be read.
	 */
	public void onRequestConnectionError(Request request, String appErrorMessage) {
		onError(request);
	}

	/**
	 * The server answered with an error.
	 */
	public void onRequestCustomError(Request request, CustomRequestException exception) {
		onError(request);
	}

	/**
	 * Called after either error.
	 */
	public void onError(Request request) {
	}
}
