/*
 * Builds its POST parameters from the arguments and the selected bank. parse turns the answer's
 * object into a CreditVariantsTO, stored as a Parcelable under the URL key. A non-zero result code
 * is thrown by ErrorHandler before any parsing starts.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.model.creditvariants.CreditVariantsTO;
import ru.taltavia.faktura.multibank.model.creditvariants.OpenedLoanViewModel;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;

/**
 * Credit products that can be applied for and the user's credit applications with their
 * variants, for the kind of credit asked for; an application id (not 0) narrows them to that
 * application.
 */
public class CreditProductsVariantsRequest extends Request {

	public static final String URL = "json/getCreditProductsVariants";

	public CreditProductsVariantsRequest(long pprId, boolean fromPush, OpenedLoanViewModel.CreditType creditType) {
		super(URL, NetworkConnection.Method.POST);
		// 0 stands for no application. The parameter is then left out instead of being sent as 0,
		// which also gives a different RequestManager key than any real id.
		if (pprId != 0) {
			appendParameter("pprId", pprId);
		}
		// fromPush is always sent, so two requests that differ only in it are separate cache
		// entries.
		appendParameter("fromPush", fromPush);
		if (creditType != null) {
			// The enum constant's name() text is sent, and a null type leaves the parameter out.
			appendParameter("creditType", creditType.name());
		}
		// The bank is read when the request is built, so a request made before the user switches
		// bank still asks about the old bank.
		appendParameter("bankId", BanksHelper.getSelectedBankId());
	}

	@Override
	public Bundle parse(String json) throws JSONException, CustomRequestException {
		JSONObject dataJson = ErrorHandler.processErrors(json);
		Bundle data = new Bundle();
		// Listeners read the result back by the URL constant as the key.
		data.putParcelable(URL, CreditVariantsTO.parse(dataJson));
		return data;
	}

	public static final Parcelable.Creator<CreditProductsVariantsRequest> CREATOR = new Parcelable.Creator<CreditProductsVariantsRequest>() {
		@Override
		public CreditProductsVariantsRequest createFromParcel(final Parcel in) {
			return new CreditProductsVariantsRequest(in);
		}

		@Override
		public CreditProductsVariantsRequest[] newArray(final int size) {
			return new CreditProductsVariantsRequest[size];
		}
	};

	private CreditProductsVariantsRequest(final Parcel in) {
		super(in);
	}
}
