/*
 * Logs a user in, and instances come only from login or from the Parcel CREATOR. parse sends the
 * answer through ErrorHandler with this object as the VerifyErrorListener, so verifyError turns
 * the server errors 5, 11 and 12 into bundles. A normal answer becomes a LoginResponse under
 * BUNDLE_LOGIN_RESPONSE.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.model.LoginResponse;
import ru.taltavia.faktura.multibank.model.Warning;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;

/**
 * Login by login (or phone number) and password. Besides the result, the push activation errors
 * (11, 12) carry the login result with the id of the device's activation and the warnings error (5)
 * carries the warnings.
 */
public class LoginRequest extends Request implements ErrorHandler.VerifyErrorListener {

	public static final String URL = "json/login";
	/**
	 * Both the success bundle and the bundle for errors 11 and 12 use this key, so a caller finds
	 * the LoginResponse in the same place either way.
	 */
	public static final String BUNDLE_LOGIN_RESPONSE = "saved_bundle_data";
	public static final String BUNDLE_WARNINGS = "warnings";
	public static final String BUNDLE_ACTIVATION_ID = "activationId";

	public static Request login(String login, String password) {
		return new LoginRequest(login, password);
	}

	/**
	 * Unlike most requests here, it sends no bankId.
	 */
	private LoginRequest(String login, String password) {
		super(URL, NetworkConnection.Method.POST);
		appendParameter("login", login);
		appendParameter("password", password);
	}

	@Override
	public Bundle verifyError(int errorCode, JSONObject dataJson) {
		switch (errorCode) {
			case 5: {
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList(BUNDLE_WARNINGS, Warning.parseList(dataJson.optJSONArray("warnings")));
				return bundle;
			}
			case 11:
			case 12: {
				Bundle bundle = new Bundle();
				bundle.putParcelable(BUNDLE_LOGIN_RESPONSE, LoginResponse.parse(dataJson));
				// The activation id is read only when the error came with data; a missing field
				// gives null.
				bundle.putString(BUNDLE_ACTIVATION_ID, dataJson == null ? null : dataJson.optString(BUNDLE_ACTIVATION_ID, null));
				return bundle;
			}
		}
		return null;
	}

	@Override
	public Bundle parse(String json) throws JSONException, CustomRequestException {
		// Passing this makes ErrorHandler consult verifyError on error codes; ErrorHandler decides
		// what the third argument means.
		JSONObject dataJson = ErrorHandler.processErrors(json, this, true);
		Bundle data = new Bundle();
		data.putParcelable(BUNDLE_LOGIN_RESPONSE, LoginResponse.parse(dataJson));
		return data;
	}

	public static final Parcelable.Creator<LoginRequest> CREATOR = new Parcelable.Creator<LoginRequest>() {
		@Override
		public LoginRequest createFromParcel(final Parcel in) {
			return new LoginRequest(in);
		}

		@Override
		public LoginRequest[] newArray(final int size) {
			return new LoginRequest[size];
		}
	};

	private LoginRequest(final Parcel in) {
		super(in);
	}
}
