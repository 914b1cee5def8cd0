package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Form of the request for money from the user's account in another bank (me2me), with the
 * information shown under it.
 */
public class Me2MeRequestForm implements Parcelable {

	private InfoBlock infoBlock;

	/**
	 * A null JSON object gives no form.
	 */
	public static Me2MeRequestForm parse(JSONObject o) {
		if (o == null)
			return null;

		return new Me2MeRequestForm(o);
	}

	private Me2MeRequestForm(JSONObject o) {
		infoBlock = InfoBlock.parse(o.optJSONObject("infoBlock"));
	}

	/**
	 * Null when the form has none.
	 */
	public InfoBlock getInfoBlock() {
		return infoBlock;
	}

	private Me2MeRequestForm(Parcel in) {
		infoBlock = in.readParcelable(InfoBlock.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(infoBlock, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<Me2MeRequestForm> CREATOR = new Creator<Me2MeRequestForm>() {
		@Override
		public Me2MeRequestForm createFromParcel(Parcel in) {
			return new Me2MeRequestForm(in);
		}

		@Override
		public Me2MeRequestForm[] newArray(int size) {
			return new Me2MeRequestForm[size];
		}
	};
}
