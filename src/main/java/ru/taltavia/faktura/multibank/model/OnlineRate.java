/*
 * Holds an exchange rate and the two sums of a conversion, read from a JSON object or a Parcel.
 * Any of the three may be null, and they are parcelled as boxed values so a null survives the
 * trip.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * The bank's online exchange rate for a conversion, with the amount written off and the amount
 * credited at that rate.
 */
public class OnlineRate implements Parcelable {

	private Double rate;
	private Double sumFrom;
	private Double sumTo;

	/**
	 * A null JSON object gives no rate.
	 */
	public static OnlineRate parse(JSONObject o) {
		if (o == null)
			return null;

		return new OnlineRate(o);
	}

	private OnlineRate(JSONObject o) {
		rate = JsonParser.getNullableDouble(o, "rate");
		sumFrom = JsonParser.getNullableDouble(o, "sumFrom");
		sumTo = JsonParser.getNullableDouble(o, "sumTo");
	}

	public Double getRate() {
		return rate;
	}

	public Double getSumFrom() {
		return sumFrom;
	}

	public Double getSumTo() {
		return sumTo;
	}

	private OnlineRate(Parcel in) {
		// A null class loader is enough for Double, and a null that writeValue wrote comes back as
		// null. The order rate, sumFrom, sumTo must match writeToParcel.
		rate = (Double) in.readValue(null);
		sumFrom = (Double) in.readValue(null);
		sumTo = (Double) in.readValue(null);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(rate);
		dest.writeValue(sumFrom);
		dest.writeValue(sumTo);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<OnlineRate> CREATOR = new Creator<OnlineRate>() {
		@Override
		public OnlineRate createFromParcel(Parcel in) {
			return new OnlineRate(in);
		}

		@Override
		public OnlineRate[] newArray(int size) {
			return new OnlineRate[size];
		}
	};
}
