package ru.taltavia.faktura.network.exception;

import android.os.Bundle;

/**
 * An error that the server reported (its result code and message), or a local error code such as
 * -101 for no connection. Details carry what the server sent with the error.
 */
public class CustomRequestException extends Exception {

	private final int errorCode;
	private final Bundle details;

	public CustomRequestException(int errorCode) {
		this(errorCode, null, null);
	}

	public CustomRequestException(int errorCode, String message, Bundle details) {
		super(message);
		this.errorCode = errorCode;
		this.details = details;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public Bundle getDetails() {
		return details;
	}
}
