package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.model.Currency;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;

/**
 * The deposit products the bank opens, each with its term's currencies, and the customer's accounts
 * for them. With an amount in a currency the server also computes that currency's income. The
 * answer is kept as JSON text under URL.
 */
public class GetDepositOpenFormRequest extends Request {

	public static final String URL = "json/getDepositOpenForm";

	public GetDepositOpenFormRequest(Currency currency, Double amount) {
		super(URL, NetworkConnection.Method.POST);
		appendParameter("bankId", BanksHelper.getSelectedBankId());
		if (currency != null) {
			appendParameter("currency", currency.getCode());
			appendParameter("amount", amount);
		}
	}

	@Override
	public Bundle parse(String json) throws JSONException, CustomRequestException {
		JSONObject dataJson = ErrorHandler.processErrors(json);
		Bundle data = new Bundle();
		data.putString(URL, dataJson.toString());
		return data;
	}

	public static final Parcelable.Creator<GetDepositOpenFormRequest> CREATOR = new Parcelable.Creator<GetDepositOpenFormRequest>() {
		@Override
		public GetDepositOpenFormRequest createFromParcel(final Parcel in) {
			return new GetDepositOpenFormRequest(in);
		}

		@Override
		public GetDepositOpenFormRequest[] newArray(final int size) {
			return new GetDepositOpenFormRequest[size];
		}
	};

	private GetDepositOpenFormRequest(final Parcel in) {
		super(in);
	}
}
