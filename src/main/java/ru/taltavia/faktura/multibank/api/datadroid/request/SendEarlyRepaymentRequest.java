/*
 * Sends an early repayment application for one loan in the selected bank. All arguments go as POST
 * parameters, and parse only checks the answer for errors, returning an empty bundle on success.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;

/**
 * Sends an application for early repayment of a loan: full or partial, with the amount, the date
 * and, for a partial one, what it reduces ("TERM" or "AMOUNT").
 */
public class SendEarlyRepaymentRequest extends Request {

	public static final String URL = "json/sendEarlyRepayment";

	/**
	 * The amount is a boxed Double, so a caller can pass null where no amount applies.
	 */
	public SendEarlyRepaymentRequest(long loanId, boolean full, Double amount, String date, String reduceMode) {
		super(URL, NetworkConnection.Method.POST);
		appendParameter("loanId", loanId);
		appendParameter("full", full);
		appendParameter("amount", amount);
		appendParameter("date", date);
		appendParameter("reduceMode", reduceMode);
		// The bank is fixed at construction, like the other parameters.
		appendParameter("bankId", BanksHelper.getSelectedBankId());
	}

	@Override
	public Bundle parse(String json) throws JSONException, CustomRequestException {
		// The data object is not used; success is simply the absence of an exception.
		ErrorHandler.processErrors(json);
		return new Bundle();
	}

	public static final Parcelable.Creator<SendEarlyRepaymentRequest> CREATOR = new Parcelable.Creator<SendEarlyRepaymentRequest>() {
		@Override
		public SendEarlyRepaymentRequest createFromParcel(final Parcel in) {
			return new SendEarlyRepaymentRequest(in);
		}

		@Override
		public SendEarlyRepaymentRequest[] newArray(final int size) {
			return new SendEarlyRepaymentRequest[size];
		}
	};

	private SendEarlyRepaymentRequest(final Parcel in) {
		super(in);
	}
}
