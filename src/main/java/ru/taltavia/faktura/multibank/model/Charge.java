package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * One charge of a subscription, known by its UIN.
 */
public class Charge implements Parcelable {

	private String uin;
	private Double amount;

	/**
	 * Null for a null object and for a charge without a UIN, which cannot be paid.
	 */
	public static Charge parse(JSONObject o) {
		if (o == null || JsonParser.getNullableString(o, "uin") == null)
			return null;

		return new Charge(o);
	}

	private Charge(JSONObject o) {
		uin = o.optString("uin");
		amount = JsonParser.getNullableDouble(o, "amount");
	}

	private Charge(Parcel in) {
		uin = in.readString();
		amount = (Double) in.readValue(null);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(uin);
		dest.writeValue(amount);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<Charge> CREATOR = new Creator<Charge>() {
		@Override
		public Charge createFromParcel(Parcel in) {
			return new Charge(in);
		}

		@Override
		public Charge[] newArray(int size) {
			return new Charge[size];
		}
	};
}
