package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * What every product of the user (an account, card, deposit or loan) has: its name, number, sums
 * and currency, read from its JSON object and parcelled first, before a subclass's own fields.
 */
public abstract class Product implements PayProduct {

	protected String name;
	private String number;
	private Double totalSum;
	private Double paySum;
	private Currency currency;

	protected Product(JSONObject o) {
		name = JsonParser.getNullableString(o, "name");
		number = JsonParser.getNullableString(o, "number");
		totalSum = JsonParser.getNullableDouble(o, "totalSum");
		paySum = JsonParser.getNullableDouble(o, "paySum");
		currency = Currency.parse(o.optJSONObject("currency"));
	}

	/**
	 * Read order must mirror writeToParcel; a subclass reads its own fields after these.
	 */
	protected Product(Parcel in) {
		name = in.readString();
		number = in.readString();
		totalSum = (Double) in.readValue(null);
		paySum = (Double) in.readValue(null);
		currency = in.readParcelable(Currency.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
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
	 * The amount that may be paid from the product, whatever the other side of the payment; null
	 * when nothing may.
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
}
