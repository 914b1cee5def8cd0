/*
 * Sends the activation id and the card digits as POST parameters. parse only checks the result
 * code: ErrorHandler throws on any non-zero code, and RequestManager hands that exception to the
 * listeners as a custom error.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;

/**
 * Activates the device of a login answered with error 11 or 12 (LoginRequest.BUNDLE_ACTIVATION_ID)
 * by the last four digits of the customer's card; on success the login is complete.
 */
public class ActivateDeviceRequest extends Request {

	public static final String URL = "json/activateDevice";

	public ActivateDeviceRequest(String activationId, String panTail) {
		super(URL, NetworkConnection.Method.POST);
		appendParameter("activationId", activationId);
		appendParameter("panTail", panTail);
	}

	@Override
	public Bundle parse(String json) throws JSONException, CustomRequestException {
		// The returned object is not used. Getting past this call means code 0, so an empty Bundle
		// stands for success.
		ErrorHandler.processErrors(json);
		return new Bundle();
	}

	/**
	 * CREATOR and the private Parcel constructor let the request be rebuilt from a Parcel through
	 * Request's own Parcel constructor.
	 */
	public static final Parcelable.Creator<ActivateDeviceRequest> CREATOR = new Parcelable.Creator<ActivateDeviceRequest>() {
		@Override
		public ActivateDeviceRequest createFromParcel(final Parcel in) {
			return new ActivateDeviceRequest(in);
		}

		@Override
		public ActivateDeviceRequest[] newArray(final int size) {
			return new ActivateDeviceRequest[size];
		}
	};

	private ActivateDeviceRequest(final Parcel in) {
		super(in);
	}
}
