package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * The next dates an auto-payment will run on, or the server's message when there are none.
 */
public class NextAutoPayments implements Parcelable {

	private ArrayList<String> dates;
	private String message;

	/**
	 * A null JSON object gives no result. A missing "dates" array gives an empty list.
	 */
	public static NextAutoPayments parse(JSONObject o) {
		if (o == null)
			return null;

		return new NextAutoPayments(o);
	}

	private NextAutoPayments(JSONObject o) {
		JSONArray datesJson = o.optJSONArray("dates");
		final int count = datesJson == null ? 0 : datesJson.length();
		dates = new ArrayList<>(count);
		for (int i = 0; i < count; i++) {
			dates.add(datesJson.optString(i));
		}
		message = JsonParser.getNullableString(o, "message");
	}

	public boolean hasDates() {
		return dates != null && !dates.isEmpty();
	}

	/**
	 * Dates as "dd.MM.yyyy", in the order they will come.
	 */
	public ArrayList<String> getDates() {
		return dates;
	}

	public String getMessage() {
		return message;
	}

	private NextAutoPayments(Parcel in) {
		dates = in.createStringArrayList();
		message = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringList(dates);
		dest.writeString(message);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<NextAutoPayments> CREATOR = new Creator<NextAutoPayments>() {
		@Override
		public NextAutoPayments createFromParcel(Parcel in) {
			return new NextAutoPayments(in);
		}

		@Override
		public NextAutoPayments[] newArray(int size) {
			return new NextAutoPayments[size];
		}
	};
}
