package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * A deposit of the user.
 */
public class Deposit implements PayProduct {

	private long id;
	private String name;
	private String number;
	private Double totalSum;
	private Double paySum;
	private Currency currency;

	/**
	 * A null JSON object gives no deposit.
	 */
	public static Deposit parse(JSONObject o) {
		if (o == null)
			return null;

		return new Deposit(o);
	}

	private Deposit(JSONObject o) {
		id = o.optLong("id");
		name = JsonParser.getNullableString(o, "name");
		number = JsonParser.getNullableString(o, "number");
		totalSum = JsonParser.getNullableDouble(o, "totalSum");
		paySum = JsonParser.getNullableDouble(o, "paySum");
		currency = Currency.parse(o.optJSONObject("currency"));
	}

	@Override
	public int getPayType() {
		return PAY_TYPE_PRODUCT;
	}

	@Override
	public String getPayName() {
		return name;
	}

	@Override
	public String getNumber() {
		return number;
	}

	/**
	 * The amount that may be taken from the deposit, whatever the other side of the payment;
	 * null when nothing may.
	 */
	@Override
	public Double getPaySum(PayProduct related) {
		return paySum;
	}

	@Override
	public Double getTotalSum() {
		return totalSum;
	}

	@Override
	public Currency getCurrency() {
		return currency;
	}

	@Override
	public int getPayLogo() {
		return R.drawable.ic_deposit;
	}

	@Override
	public String getProductId() {
		return String.valueOf(id);
	}

	private Deposit(Parcel in) {
		id = in.readLong();
		name = in.readString();
		number = in.readString();
		totalSum = (Double) in.readValue(null);
		paySum = (Double) in.readValue(null);
		currency = in.readParcelable(Currency.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeString(number);
		dest.writeValue(totalSum);
		dest.writeValue(paySum);
		dest.writeParcelable(currency, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<Deposit> CREATOR = new Parcelable.Creator<Deposit>() {
		@Override
		public Deposit createFromParcel(Parcel in) {
			return new Deposit(in);
		}

		@Override
		public Deposit[] newArray(int size) {
			return new Deposit[size];
		}
	};
}
