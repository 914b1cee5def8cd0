package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;

/**
 * Sets the PIN code of the logged-in user on this device. The server keeps it under a new instance
 * id, which the later logins by PIN send with it (see PinCodeFragment).
 */
public class SetPinCodeRequest extends Request {

	public static final String URL = "json/setPinCode";
	public static final String BUNDLE_INSTANCE_ID = "instanceId";

	public SetPinCodeRequest(String pinCode) {
		super(URL, NetworkConnection.Method.POST);
		appendParameter("pinCode", pinCode);
	}

	@Override
	public Bundle parse(String json) throws JSONException, CustomRequestException {
		JSONObject dataJson = ErrorHandler.processErrors(json);
		Bundle data = new Bundle();
		data.putString(BUNDLE_INSTANCE_ID, dataJson.getString("instanceId"));
		return data;
	}

	public static final Parcelable.Creator<SetPinCodeRequest> CREATOR = new Parcelable.Creator<SetPinCodeRequest>() {
		@Override
		public SetPinCodeRequest createFromParcel(final Parcel in) {
			return new SetPinCodeRequest(in);
		}

		@Override
		public SetPinCodeRequest[] newArray(final int size) {
			return new SetPinCodeRequest[size];
		}
	};

	private SetPinCodeRequest(final Parcel in) {
		super(in);
	}
}
