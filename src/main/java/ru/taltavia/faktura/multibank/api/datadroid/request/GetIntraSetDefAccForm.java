/*
 * Posts only the selected bank and returns the answer as two Bundle entries: the account ids as a
 * string list, and the default account id. A listener reads both by the BUNDLE_ constants.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;

/**
 * Form of the default account for intrabank transfers by phone: the ids of the accounts that may
 * be chosen and the id of the current default one.
 */
public class GetIntraSetDefAccForm extends Request {

	public static final String URL = "json/getIntraSetDefAccForm";
	public static final String BUNDLE_ACCOUNT_LIST = "accountList";
	public static final String BUNDLE_DEF_ACCOUNT = "defAccount";

	public GetIntraSetDefAccForm() {
		super(URL, NetworkConnection.Method.POST);
		appendParameter("bankId", BanksHelper.getSelectedBankId());
	}

	@Override
	public Bundle parse(String json) throws JSONException, CustomRequestException {
		JSONObject dataJson = ErrorHandler.processErrors(json);
		ArrayList<String> accountList = new ArrayList<>();
		// An absent accountList, or one that is not an array, leaves the list empty rather than
		// missing, so listeners can iterate it without a null check.
		JSONArray accounts = dataJson.optJSONArray("accountList");
		if (accounts != null) {
			for (int i = 0; i < accounts.length(); i++) {
				// getString turns a number element into text, so numeric ids also arrive as
				// strings. An index with no value throws JSONException, which RequestManager
				// reports as a connection error.
				accountList.add(accounts.getString(i));
			}
		}

		Bundle data = new Bundle();
		data.putStringArrayList(BUNDLE_ACCOUNT_LIST, accountList);
		// A missing or JSON-null defAccount is stored as null, so listeners test for null rather
		// than for an empty string.
		data.putString(BUNDLE_DEF_ACCOUNT, JsonParser.getNullableString(dataJson, "defAccount"));
		return data;
	}

	/**
	 * Rebuilds the request from a Parcel through Request's Parcel constructor.
	 */
	public static final Parcelable.Creator<GetIntraSetDefAccForm> CREATOR = new Parcelable.Creator<GetIntraSetDefAccForm>() {
		@Override
		public GetIntraSetDefAccForm createFromParcel(final Parcel in) {
			return new GetIntraSetDefAccForm(in);
		}

		@Override
		public GetIntraSetDefAccForm[] newArray(final int size) {
			return new GetIntraSetDefAccForm[size];
		}
	};

	private GetIntraSetDefAccForm(final Parcel in) {
		super(in);
	}
}
