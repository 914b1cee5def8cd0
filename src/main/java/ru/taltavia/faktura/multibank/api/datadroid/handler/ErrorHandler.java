package ru.taltavia.faktura.multibank.api.datadroid.handler;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.request.Request;

/**
 * Reads the server's answer: {"resultCode": 0, "resultMessage": "...", "object": {...}}. Code 0
 * gives the object; any other code is thrown as a CustomRequestException with the message.
 */
public final class ErrorHandler {

	public interface VerifyErrorListener {
		/**
		 * The result for an error code that the request itself handles, or null.
		 */
		Bundle verifyError(int errorCode, JSONObject dataJson);
	}

	private ErrorHandler() {
	}

	public static JSONObject processErrors(String json) throws JSONException, CustomRequestException {
		return processErrors(json, null, false);
	}

	/**
	 * With verifyErrors, a request that is a VerifyErrorListener turns the error's object into the
	 * exception's details.
	 */
	public static JSONObject processErrors(String json, Request request, boolean verifyErrors)
			throws JSONException, CustomRequestException {
		JSONObject answer = new JSONObject(json);
		int code = answer.getInt("resultCode");
		JSONObject data = answer.optJSONObject("object");
		if (data == null) {
			data = new JSONObject();
		}
		if (code == 0) {
			return data;
		}
		Bundle details = null;
		if (verifyErrors && request instanceof VerifyErrorListener) {
			details = ((VerifyErrorListener) request).verifyError(code, data);
		}
		throw new CustomRequestException(code, answer.optString("resultMessage", null), details);
	}
}
