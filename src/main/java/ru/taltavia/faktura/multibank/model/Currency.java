/*
 * Holds one currency's code, its display symbol or name, and the name used when filtering accounts
 * to transfer money from. An instance is built from server JSON or taken from the shared RUB
 * constant, and it travels between components as a Parcelable. Equality and hashing look only at
 * the code, so two parsed instances with different display names still compare equal.
 */
package ru.taltavia.faktura.multibank.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Currency implements Parcelable {

	public static final Currency RUB = new Currency("RUB", "₽", "Рубли");

	private final String code;
	private final String displayName;
	private final String transferMoneyName;

	private Currency(String code, String displayName, String transferMoneyName) {
		this.code = code;
		this.displayName = displayName;
		this.transferMoneyName = transferMoneyName;
	}

	/**
	 * A null JSON object gives a null currency.
	 */
	public static Currency parse(JSONObject o) {
		if (o == null) {
			return null;
		}
		String code = o.optString("code");
		// Either name falls back to the code when its key is absent, so {"code":"USD"} gives "USD"
		// for all three fields.
		return new Currency(code, o.optString("displayName", code), o.optString("transferMoneyName", code));
	}

	public String getCode() {
		return code;
	}

	public String getDisplayName() {
		return displayName;
	}

	/**
	 * The name of the currency as a filter of accounts to transfer money from.
	 */
	public String getTransferMoneyName(Context context) {
		return transferMoneyName;
	}

	@Override
	public boolean equals(Object o) {
		// Only the code is compared, which keeps equals consistent with hashCode below.
		return o instanceof Currency && code.equals(((Currency) o).code);
	}

	@Override
	public int hashCode() {
		return code.hashCode();
	}

	private Currency(final Parcel in) {
		// The read order must mirror writeToParcel: code, displayName, transferMoneyName.
		code = in.readString();
		displayName = in.readString();
		transferMoneyName = in.readString();
	}

	public static final Parcelable.Creator<Currency> CREATOR = new Parcelable.Creator<Currency>() {
		@Override
		public Currency createFromParcel(final Parcel in) {
			return new Currency(in);
		}

		@Override
		public Currency[] newArray(final int size) {
			return new Currency[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(code);
		dest.writeString(displayName);
		dest.writeString(transferMoneyName);
	}
}
