/*
 * Holds one optional text block shown under a form. It is read from the JSON key "bottomInfoBlock"
 * and carried between components as a Parcelable.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * Information shown under a form. The text may hold HTML.
 */
public class InfoBlock implements Parcelable {

	private String bottomInfoBlock;

	/**
	 * A null JSON object gives no block.
	 */
	public static InfoBlock parse(JSONObject o) {
		if (o == null)
			return null;

		// A block is created for any non-null object, even one without "bottomInfoBlock", so
		// callers must still check the text for null.
		return new InfoBlock(o);
	}

	private InfoBlock(JSONObject o) {
		bottomInfoBlock = JsonParser.getNullableString(o, "bottomInfoBlock");
	}

	public String getBottomInfoBlock() {
		return bottomInfoBlock;
	}

	private InfoBlock(Parcel in) {
		// The single string here matches the single write in writeToParcel, and a null text
		// survives the round trip.
		bottomInfoBlock = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(bottomInfoBlock);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<InfoBlock> CREATOR = new Creator<InfoBlock>() {
		@Override
		public InfoBlock createFromParcel(Parcel in) {
			return new InfoBlock(in);
		}

		@Override
		public InfoBlock[] newArray(int size) {
			return new InfoBlock[size];
		}
	};
}
