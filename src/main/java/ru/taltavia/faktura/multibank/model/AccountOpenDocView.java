/*
 * Describes an account-opening document with an optional amount and currency on top of the shared
 * document data. It is built from JSON through parse or restored from a Parcel in the same field
 * order it is written.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

public class AccountOpenDocView extends AbstractDocView {

	private Double amount;
	private Currency currency;

	public static AccountOpenDocView parse(JSONObject data) throws JSONException {
		// A null object gives a view with no amount, no currency and bankId 0.
		return data == null ? new AccountOpenDocView() : new AccountOpenDocView(data);
	}

	private AccountOpenDocView(JSONObject data) throws JSONException {
		super(data);
		amount = JsonParser.getNullableDouble(data, "amount");
		currency = Currency.parse(data.optJSONObject("currency"));
	}

	private AccountOpenDocView() {
	}

	public Double getAmount() {
		return amount;
	}

	public Currency getCurrency() {
		return currency;
	}

	private AccountOpenDocView(final Parcel in) {
		super(in);
		// readValue keeps a missing amount as null instead of turning it into 0; it must stay
		// paired with writeValue in writeToParcel.
		amount = (Double) in.readValue(null);
		currency = in.readParcelable(Currency.class.getClassLoader());
	}

	public static final Parcelable.Creator<AccountOpenDocView> CREATOR = new Parcelable.Creator<AccountOpenDocView>() {
		@Override
		public AccountOpenDocView createFromParcel(final Parcel in) {
			return new AccountOpenDocView(in);
		}

		@Override
		public AccountOpenDocView[] newArray(final int size) {
			return new AccountOpenDocView[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest,
							  final int flags) {
		super.writeToParcel(dest, flags);
		dest.writeValue(amount);
		dest.writeParcelable(currency, flags);

	}
}
