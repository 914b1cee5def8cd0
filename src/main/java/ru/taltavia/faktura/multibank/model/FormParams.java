package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Parameters of a payment form as the server describes it. The description is kept whole, as
 * JSON text, so it survives a Bundle.
 */
public class FormParams implements Parcelable {

	private String json;

	/**
	 * A null JSON object gives no parameters.
	 */
	public static FormParams parse(JSONObject o) {
		if (o == null)
			return null;

		return new FormParams(o.toString());
	}

	private FormParams(String json) {
		this.json = json;
	}

	/**
	 * The form as the server sent it.
	 */
	public String getJson() {
		return json;
	}

	private FormParams(Parcel in) {
		json = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(json);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<FormParams> CREATOR = new Creator<FormParams>() {
		@Override
		public FormParams createFromParcel(Parcel in) {
			return new FormParams(in);
		}

		@Override
		public FormParams[] newArray(int size) {
			return new FormParams[size];
		}
	};
}
