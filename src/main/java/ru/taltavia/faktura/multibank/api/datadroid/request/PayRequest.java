package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.model.Warning;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;

/**
 * A payment. It names the template it is made from and the category of the payment; the server
 * may answer with warnings (code 5) that the user confirms, or ask for a confirmation code, with
 * which the request is sent again.
 */
public class PayRequest extends Request implements ErrorHandler.VerifyErrorListener {

	public static final String BUNDLE_WARNINGS = "warnings";

	protected PayRequest(String url, NetworkConnection.Method method, String template, String category) {
		super(url, method);
		appendParameter("templateId", template);
		appendParameter("category", category);
	}

	/**
	 * The confirmation code the user entered.
	 */
	public void verifyCode(int code) {
		appendParameter("code", code);
	}

	@Override
	public Bundle verifyError(int errorCode, JSONObject dataJson) {
		switch (errorCode) {
			case 5: {
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList(BUNDLE_WARNINGS, Warning.parseList(dataJson.optJSONArray("warnings")));
				return bundle;
			}
		}
		return null;
	}

	/**
	 * The result of the payment, as the server sent it, under the request's URL.
	 */
	@Override
	public Bundle parse(String json) throws JSONException, CustomRequestException {
		JSONObject dataJson = ErrorHandler.processErrors(json, this, true);
		Bundle data = new Bundle();
		data.putString(getUrl(), dataJson.toString());
		return data;
	}

	public static final Parcelable.Creator<PayRequest> CREATOR = new Parcelable.Creator<PayRequest>() {
		@Override
		public PayRequest createFromParcel(final Parcel in) {
			return new PayRequest(in);
		}

		@Override
		public PayRequest[] newArray(final int size) {
			return new PayRequest[size];
		}
	};

	protected PayRequest(final Parcel in) {
		super(in);
	}
}
