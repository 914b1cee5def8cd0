/*
 * A single shared instance runs each request on a cached thread pool, turns the network answer
 * into a Bundle through the request's own parse, and posts the outcome to the main looper, where
 * deliver hands it to every listener of the request. Requests are told apart by a text key built
 * from class, URL and parameters. The key marks a request as running while its job lives, and
 * indexes the cache of its last parsed result. Both sets of state are guarded by locking on the
 * collection itself, since callers and pool threads touch them at once.
 */
package ru.taltavia.faktura.multibank.api.datadroid;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;
import ru.taltavia.faktura.network.listener.RequestListener;
import ru.taltavia.faktura.network.request.Parameter;
import ru.taltavia.faktura.network.request.Request;

/**
 * Runs requests off the main thread and hands each outcome to the request's listeners on the
 * main thread. A request with its cache enabled is answered from the last result of an equal
 * request, when there is one; every result refreshes that cache.
 */
public class RequestManager {

	private static final RequestManager INSTANCE = new RequestManager();

	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Keys of running requests. A key is added before the job is queued and removed before the
	 * outcome is posted, so isRequestInProgress is already false when the listeners are called.
	 */
	private final Set<String> inProgress = new HashSet<>();
	/**
	 * Last parsed result per key. Only a successful parse is stored, because an exception skips
	 * the put.
	 */
	private final Map<String, Bundle> cache = new HashMap<>();

	public static RequestManager from() {
		return INSTANCE;
	}

	public boolean isRequestInProgress(Request request) {
		synchronized (inProgress) {
			return inProgress.contains(key(request));
		}
	}

	public void execute(final Request request) {
		final String key = key(request);
		final Bundle cached;
		synchronized (cache) {
			// A request with its cache disabled still stores its result in the worker, but never
			// reads one here.
			cached = request.isCacheDataEnabled() ? cache.get(key) : null;
		}
		if (cached != null) {
			// A cached answer is posted, not delivered in place, so listeners are called on the
			// main thread as with a network answer. No in-progress mark is set on this path.
			mainHandler.post(() -> deliver(request, cached, null, null));
			return;
		}
		synchronized (inProgress) {
			inProgress.add(key);
		}
		executor.execute(() -> {
			Bundle result = null;
			CustomRequestException error = null;
			String connectionError = null;
			try {
				result = request.parse(NetworkConnection.execute(request));
				synchronized (cache) {
					cache.put(key, result);
				}
			} catch (CustomRequestException e) {
				error = e;
			} catch (IOException | JSONException e) {
				// Parse and I/O failures become a plain message. String.valueOf turns a null
				// message into the text "null", so deliver still takes the connection-error branch
				// rather than treating the run as a success.
				connectionError = String.valueOf(e.getMessage());
			}
			synchronized (inProgress) {
				inProgress.remove(key);
			}
			// These copies exist because the posted lambda can only capture effectively final
			// locals.
			final Bundle resultData = result;
			final CustomRequestException customError = error;
			final String appErrorMessage = connectionError;
			mainHandler.post(() -> deliver(request, resultData, customError, appErrorMessage));
		});
	}

	private static void deliver(Request request, Bundle resultData, CustomRequestException customError,
								String appErrorMessage) {
		// Each listener gets exactly one outcome, checked in this order: server error, then
		// connection error, then the result. For a cached answer both errors are null, so
		// setBundle is called.
		for (RequestListener listener : request.getListeners()) {
			if (customError != null) {
				listener.onRequestCustomError(request, customError);
			} else if (appErrorMessage != null) {
				listener.onRequestConnectionError(request, appErrorMessage);
			} else {
				listener.setBundle(resultData);
			}
		}
	}

	/**
	 * Equal requests are of one class with one path and the same parameters.
	 */
	private static String key(Request request) {
		// The key is the class name, a space, the URL, then "&name=value" for each parameter in
		// its order. For example, bankId=5 followed by date=x gives "...&bankId=5&date=x", and the
		// same parameters in another order make a different key.
		StringBuilder key = new StringBuilder(request.getClass().getName()).append(' ').append(request.getUrl());
		for (Parameter parameter : request.getParameters()) {
			key.append('&').append(parameter.getName()).append('=').append(parameter.getValue());
		}
		return key.toString();
	}
}
