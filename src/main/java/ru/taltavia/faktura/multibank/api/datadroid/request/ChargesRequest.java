/*
 * Requests the subscription charges list for the selected bank and returns it as a parcelable list
 * in a Bundle under BUNDLE_CHARGES.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.model.SubscriptionCharges;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;

public class ChargesRequest extends Request {

	public static final String URL = "json/chargesList";
	public static final String BUNDLE_CHARGES = "chargesList";
	
	public ChargesRequest() {
		super(URL, NetworkConnection.Method.POST);
		// The bank is fixed when the request is built, not when it is sent.
		appendParameter("bankId", BanksHelper.getSelectedBankId());
	}
	
	@Override
	public Bundle parse(String json) throws JSONException, CustomRequestException {
		// Passes this with false to processErrors, while the budget and online-rate requests pass
		// true.
		JSONObject jsonObject = ErrorHandler.processErrors(json, this, false);
		ArrayList<SubscriptionCharges> chargesList = SubscriptionCharges.parseSubscriptionChargesList(jsonObject);
		
		Bundle data = new Bundle();
		data.putParcelableArrayList(BUNDLE_CHARGES, chargesList);
		
		return data;
	}
	
	public static final Parcelable.Creator<ChargesRequest> CREATOR = new Parcelable.Creator<ChargesRequest>() {
		@Override
		public ChargesRequest createFromParcel(final Parcel in) {
			return new ChargesRequest(in);
		}

		@Override
		public ChargesRequest[] newArray(final int size) {
			return new ChargesRequest[size];
		}
	};

	/**
	 * Holds no fields of its own, so unparceling only restores the parent's state.
	 */
	private ChargesRequest(final Parcel in) {
		super(in);
	}
}
