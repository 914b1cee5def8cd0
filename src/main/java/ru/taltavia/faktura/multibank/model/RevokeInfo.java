package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * What revoking a document needs. It keeps no values of its own; a null object is accepted.
 */
public class RevokeInfo implements Parcelable {

	public RevokeInfo(JSONObject o) {
	}

	private RevokeInfo(Parcel in) {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<RevokeInfo> CREATOR = new Creator<RevokeInfo>() {
		@Override
		public RevokeInfo createFromParcel(Parcel in) {
			return new RevokeInfo(in);
		}

		@Override
		public RevokeInfo[] newArray(int size) {
			return new RevokeInfo[size];
		}
	};
}
