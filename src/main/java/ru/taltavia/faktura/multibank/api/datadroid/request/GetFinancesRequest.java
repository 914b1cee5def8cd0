/*
 * Loads the finances page for the selected bank and parses it into a ProductsInfo. Parsing also
 * registers banners for that bank. The bank id and type mode are captured at construction and used
 * by parse. They are written to the parcel and read back in the same order, so a restored request
 * parses against the same bank.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.model.BannerContainer;
import ru.taltavia.faktura.multibank.model.ProductsInfo;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;

public class GetFinancesRequest extends Request {

	public static final String URL = "json/getMyFinancesPage";

	/**
	 * Captured once, so parse attributes the response to the bank that was selected when the
	 * request was built, even if the selection changes later.
	 */
	private final long bankId;
	private final ProductsInfo.TypeMode typeMode;

	public static final String BUNDLE_EXTRA_PRODUCT_RESPONSE = "com.ftc.faktura.extra.productResponse";

	public static Request newAccountsRequest() {
		Request request = new GetFinancesRequest(ProductsInfo.TypeMode.ALL);

		// Both factories ask for ALL and differ only in the cache flag.
		request.setCacheDataEnabled(true);
		return request;
	}

	public static Request newAccountsRequestWithoutCache() {
		GetFinancesRequest request = new GetFinancesRequest(ProductsInfo.TypeMode.ALL);

		request.setCacheDataEnabled(false);
		return request;
	}

	public GetFinancesRequest(ProductsInfo.TypeMode typeMode) {
		super(URL, NetworkConnection.Method.POST);
		bankId = BanksHelper.getSelectedBankId();
		this.typeMode = typeMode;
		appendParameter("bankId", bankId);
		appendParameter("type", typeMode.name());
	}

	@Override
	public Bundle parse(String json) throws JSONException, CustomRequestException {
		JSONObject dataJson = ErrorHandler.processErrors(json);
		ProductsInfo productResponse = ProductsInfo.parse(dataJson, bankId, typeMode);
		// Only the ALL and ACCOUNTS modes mark the result as cacheable; any other mode passes
		// false.
		productResponse.setCanCacheAccounts(typeMode == ProductsInfo.TypeMode.ALL || typeMode == ProductsInfo.TypeMode.ACCOUNTS);

		Bundle data = new Bundle();
		data.putParcelable(BUNDLE_EXTRA_PRODUCT_RESPONSE, productResponse);
		BannerContainer.definePaysBanners(bankId, productResponse.accounts);
		// optJSONArray returns null when banners is missing, and that null is passed on as is.
		BannerContainer.defineBanners(bankId, dataJson.optJSONArray("banners"));
		data.putLong("bankId", bankId);
		return data;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// The order must match the parcel constructor: type mode name first, then bank id.
		dest.writeString(typeMode.name());
		dest.writeLong(bankId);
	}

	public static final Parcelable.Creator<GetFinancesRequest> CREATOR = new Parcelable.Creator<GetFinancesRequest>() {
		@Override
		public GetFinancesRequest createFromParcel(final Parcel in) {
			return new GetFinancesRequest(in);
		}

		@Override
		public GetFinancesRequest[] newArray(final int size) {
			return new GetFinancesRequest[size];
		}
	};

	private GetFinancesRequest(final Parcel in) {
		super(in);
		typeMode = ProductsInfo.TypeMode.getTypeMode(in.readString());
		bankId = in.readLong();
	}
}
