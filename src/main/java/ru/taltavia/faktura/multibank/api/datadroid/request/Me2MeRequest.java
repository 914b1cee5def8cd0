/*
 * Builds a PayRequest with no template and no category, then adds the payer bank, the amount and
 * the message. Parsing, warnings (code 5) and the confirmation code come from PayRequest, so the
 * answer lands as JSON text under "json/me2MeRequest".
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Parcel;
import android.os.Parcelable;

import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.network.impl.NetworkConnection;

/**
 * Request through the Faster Payments System for money from the user's own account in another
 * bank.
 */
public class Me2MeRequest extends PayRequest {

	public static final String URL = "json/me2MeRequest";

	public Me2MeRequest(String payerBankId, String amount, String message) {
		// With these nulls, PayRequest appends templateId and category as null.
		super(URL, NetworkConnection.Method.POST, null, null);
		appendParameter("payerBankId", payerBankId);
		// The amount is a string and is sent exactly as the caller formatted it.
		appendParameter("amount", amount);
		appendParameter("message", message);
		appendParameter("bankId", BanksHelper.getSelectedBankId());
	}

	public static final Parcelable.Creator<Me2MeRequest> CREATOR = new Parcelable.Creator<Me2MeRequest>() {
		@Override
		public Me2MeRequest createFromParcel(final Parcel in) {
			return new Me2MeRequest(in);
		}

		@Override
		public Me2MeRequest[] newArray(final int size) {
			return new Me2MeRequest[size];
		}
	};

	private Me2MeRequest(final Parcel in) {
		super(in);
	}
}
