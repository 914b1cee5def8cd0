/*
 * Asks the server for the two account-opening links of the selected bank. parse reads
 * "openBrokerageAccount" and "openIIS" from the checked answer and puts each under its own key.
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
 * Links to open a brokerage account and an individual investment account (IIS); either may be
 * absent.
 */
public class OpenBrokerageAccountRequest extends Request {

	public static final String URL = "json/openBrokerageAccount";
	/**
	 * The bundle keys match the JSON field names whose values they carry.
	 */
	public static final String BUNDLE_BROKERAGE_ACCOUNT = "openBrokerageAccount";
	public static final String BUNDLE_IIS = "openIIS";

	public OpenBrokerageAccountRequest() {
		super(URL, NetworkConnection.Method.POST);
		appendParameter("bankId", BanksHelper.getSelectedBankId());
	}

	@Override
	public Bundle parse(String json) throws JSONException, CustomRequestException {
		JSONObject dataJson = ErrorHandler.processErrors(json);
		Bundle data = new Bundle();
		// Each field is read on its own, so one link can be present while the other is not, and
		// each key may hold null.
		data.putString(BUNDLE_BROKERAGE_ACCOUNT, JsonParser.getNullableString(dataJson, "openBrokerageAccount"));
		data.putString(BUNDLE_IIS, JsonParser.getNullableString(dataJson, "openIIS"));
		return data;
	}

	public static final Parcelable.Creator<OpenBrokerageAccountRequest> CREATOR = new Parcelable.Creator<OpenBrokerageAccountRequest>() {
		@Override
		public OpenBrokerageAccountRequest createFromParcel(final Parcel in) {
			return new OpenBrokerageAccountRequest(in);
		}

		@Override
		public OpenBrokerageAccountRequest[] newArray(final int size) {
			return new OpenBrokerageAccountRequest[size];
		}
	};

	private OpenBrokerageAccountRequest(final Parcel in) {
		super(in);
	}
}
