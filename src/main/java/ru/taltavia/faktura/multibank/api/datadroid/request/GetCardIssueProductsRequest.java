/*
 * Asks for the products with the selected bank, then turns the answer's products array into a
 * parcelable list stored under URL.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.model.CardProduct;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;

/**
 * Card products the bank can issue.
 */
public class GetCardIssueProductsRequest extends Request {

	public static final String URL = "json/getCardIssueProducts";

	public GetCardIssueProductsRequest() {
		super(URL, NetworkConnection.Method.POST);
		// bankId is the only parameter, so the RequestManager key and its cache entry change only
		// with the bank.
		appendParameter("bankId", BanksHelper.getSelectedBankId());
	}

	@Override
	public Bundle parse(String json) throws JSONException, CustomRequestException {
		JSONObject dataJson = ErrorHandler.processErrors(json);
		Bundle data = new Bundle();
		// optJSONArray gives null when products is absent or is not an array, and that null is
		// passed to parseList as it is.
		data.putParcelableArrayList(URL, CardProduct.parseList(dataJson.optJSONArray("products")));
		return data;
	}

	/**
	 * Rebuilds the request from a Parcel through Request's Parcel constructor, so a restored
	 * request keeps the bank it was built with.
	 */
	public static final Parcelable.Creator<GetCardIssueProductsRequest> CREATOR = new Parcelable.Creator<GetCardIssueProductsRequest>() {
		@Override
		public GetCardIssueProductsRequest createFromParcel(final Parcel in) {
			return new GetCardIssueProductsRequest(in);
		}

		@Override
		public GetCardIssueProductsRequest[] newArray(final int size) {
			return new GetCardIssueProductsRequest[size];
		}
	};

	private GetCardIssueProductsRequest(final Parcel in) {
		super(in);
	}
}
