package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * One money motion of the user as PFM sees it: when, what for and how much. Subclasses may replace
 * the fields after this constructor has read them.
 */
public abstract class PfmMotion implements Parcelable {

	protected String date;
	protected String detail;
	protected String shortDetail;
	protected Double amount;
	protected Currency currency;

	protected PfmMotion(JSONObject o) {
		date = JsonParser.getNullableString(o, "date");
		detail = JsonParser.getNullableString(o, "detail");
		shortDetail = JsonParser.getNullableString(o, "shortDetail");
		amount = JsonParser.getNullableDouble(o, "amount");
		currency = Currency.parse(o.optJSONObject("currency"));
	}

	/**
	 * Read order must mirror writeToParcel.
	 */
	protected PfmMotion(Parcel in) {
		date = in.readString();
		detail = in.readString();
		shortDetail = in.readString();
		amount = (Double) in.readValue(null);
		currency = in.readParcelable(Currency.class.getClassLoader());
	}

	public String getDate() {
		return date;
	}

	public String getDetail() {
		return detail;
	}

	public Double getAmount() {
		return amount;
	}

	public Currency getCurrency() {
		return currency;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(date);
		dest.writeString(detail);
		dest.writeString(shortDetail);
		dest.writeValue(amount);
		dest.writeParcelable(currency, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
