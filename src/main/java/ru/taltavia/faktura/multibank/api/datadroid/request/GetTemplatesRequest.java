/*
 * Loads the payment templates of the selected bank. parse reads the "templates" array from the
 * checked answer, hands it to PaymentTemplate.parseList and returns the list under the URL key.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.model.PaymentTemplate;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;

/**
 * The customer's payment templates with their auto-payments.
 */
public class GetTemplatesRequest extends Request {

	public static final String URL = "json/getTemplates";

	public GetTemplatesRequest() {
		super(URL, NetworkConnection.Method.POST);
		// This is the only parameter, and the bank is fixed when the request is built.
		appendParameter("bankId", BanksHelper.getSelectedBankId());
	}

	@Override
	public Bundle parse(String json) throws JSONException, CustomRequestException {
		Bundle data = new Bundle();
		// When "templates" is absent or is not an array, optJSONArray passes null to parseList, so
		// that case is left to parseList.
		data.putParcelableArrayList(URL, PaymentTemplate.parseList(ErrorHandler.processErrors(json).optJSONArray("templates")));
		return data;
	}

	public static final Parcelable.Creator<GetTemplatesRequest> CREATOR = new Parcelable.Creator<GetTemplatesRequest>() {
		@Override
		public GetTemplatesRequest createFromParcel(final Parcel in) {
			return new GetTemplatesRequest(in);
		}

		@Override
		public GetTemplatesRequest[] newArray(final int size) {
			return new GetTemplatesRequest[size];
		}
	};

	private GetTemplatesRequest(final Parcel in) {
		super(in);
	}
}
