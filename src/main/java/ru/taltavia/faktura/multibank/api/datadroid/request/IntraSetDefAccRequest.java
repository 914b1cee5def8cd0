/*
 * Sends the chosen account together with the selected bank. parse returns the optional "message"
 * from the checked answer as a string under the URL key.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;

/**
 * Sets the default account for intrabank transfers by phone. The answer carries a message only
 * when the account was not set.
 */
public class IntraSetDefAccRequest extends Request {

	public static final String URL = "json/intraSetDefAcc";

	public IntraSetDefAccRequest(String account) {
		super(URL, NetworkConnection.Method.POST);
		// The account is sent as given; nothing here checks its format.
		appendParameter("account", account);
		appendParameter("bankId", BanksHelper.getSelectedBankId());
	}

	@Override
	public Bundle parse(String json) throws JSONException, CustomRequestException {
		JSONObject dataJson = ErrorHandler.processErrors(json);
		Bundle data = new Bundle();
		// The value stored is whatever JsonParser.getNullableString returns for "message", so a
		// caller reading the URL key must allow for null.
		data.putString(URL, JsonParser.getNullableString(dataJson, "message"));
		return data;
	}

	public static final Parcelable.Creator<IntraSetDefAccRequest> CREATOR = new Parcelable.Creator<IntraSetDefAccRequest>() {
		@Override
		public IntraSetDefAccRequest createFromParcel(final Parcel in) {
			return new IntraSetDefAccRequest(in);
		}

		@Override
		public IntraSetDefAccRequest[] newArray(final int size) {
			return new IntraSetDefAccRequest[size];
		}
	};

	private IntraSetDefAccRequest(final Parcel in) {
		super(in);
	}
}
