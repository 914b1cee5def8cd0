/*
 * Fetches the repayment schedule of one loan for the selected bank. The constructor fixes the POST
 * parameters, and parse turns the checked answer into a LoanSchedule under its own extra key.
 * CREATOR and the private Parcel constructor let the request be rebuilt after it is written to a
 * Parcel.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.model.LoanSchedule;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;

public class GetLoanScheduleRequest extends Request {

	public static final String URL = "json/getLoanSchedule";
	public static final String BUNDLE_EXTRA_LOAN_SCHEDULE_RESPONSE = "com.ftc.faktura.extra.loanScheduleResponse";

	public GetLoanScheduleRequest(long loanId) {
		super(URL, NetworkConnection.Method.POST);
		appendParameter("loanId", loanId);
		// The bank id is read once, when the object is built, so a bank selected afterwards does
		// not change this request.
		appendParameter("bankId", BanksHelper.getSelectedBankId());
	}

	@Override
	public Bundle parse(String json) throws JSONException, CustomRequestException {
		// ErrorHandler turns the raw answer into the data object, and LoanSchedule.parse receives
		// that object unchanged.
		JSONObject dataJson = ErrorHandler.processErrors(json);
		Bundle data = new Bundle();
		data.putParcelable(BUNDLE_EXTRA_LOAN_SCHEDULE_RESPONSE, LoanSchedule.parse(dataJson));
		return data;
	}

	public static final Parcelable.Creator<GetLoanScheduleRequest> CREATOR = new Parcelable.Creator<GetLoanScheduleRequest>() {
		@Override
		public GetLoanScheduleRequest createFromParcel(final Parcel in) {
			return new GetLoanScheduleRequest(in);
		}

		@Override
		public GetLoanScheduleRequest[] newArray(final int size) {
			return new GetLoanScheduleRequest[size];
		}
	};

	/**
	 * Rebuilds through Request alone and never calls BanksHelper, so a restored request does not
	 * read the selected bank again.
	 */
	private GetLoanScheduleRequest(final Parcel in) {
		super(in);
	}
}
