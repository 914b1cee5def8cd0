/*
 * Posts the loan id, the date and the selected bank, and parses the answer's object into an
 * EarlyRepaymentParams stored under URL for the listeners.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.model.EarlyRepaymentParams;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;

/**
 * Parameters of an early repayment of a loan on the given date; without a date the server takes
 * its default one.
 */
public class GetEarlyRepaymentParamsRequest extends Request {

	public static final String URL = "json/getEarlyRepaymentParams";

	public GetEarlyRepaymentParamsRequest(long loanId, String date) {
		super(URL, NetworkConnection.Method.POST);
		appendParameter("loanId", loanId);
		// The date is appended whatever its value, including null. A different date gives a
		// different RequestManager key, so each date has its own cache entry.
		appendParameter("date", date);
		// The bank is read when the request is built.
		appendParameter("bankId", BanksHelper.getSelectedBankId());
	}

	@Override
	public Bundle parse(String json) throws JSONException, CustomRequestException {
		JSONObject dataJson = ErrorHandler.processErrors(json);
		Bundle data = new Bundle();
		// Listeners read the parsed parameters back with the URL constant as the key.
		data.putParcelable(URL, EarlyRepaymentParams.parse(dataJson));
		return data;
	}

	public static final Parcelable.Creator<GetEarlyRepaymentParamsRequest> CREATOR = new Parcelable.Creator<GetEarlyRepaymentParamsRequest>() {
		@Override
		public GetEarlyRepaymentParamsRequest createFromParcel(final Parcel in) {
			return new GetEarlyRepaymentParamsRequest(in);
		}

		@Override
		public GetEarlyRepaymentParamsRequest[] newArray(final int size) {
			return new GetEarlyRepaymentParamsRequest[size];
		}
	};

	private GetEarlyRepaymentParamsRequest(final Parcel in) {
		super(in);
	}
}
