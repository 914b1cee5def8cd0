package ru.taltavia.faktura.multibank.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;
import ru.taltavia.faktura.multibank.util.UiUtils;

/**
 * Settings of one loyalty programme of a bank: its colour and the icon shown in product lists.
 */
public class LoyaltySettings implements Parcelable {

	private long id;
	private String activeColor;
	private String listIcon;

	/**
	 * A null JSON object gives no settings.
	 */
	public static LoyaltySettings parse(JSONObject o) {
		if (o == null)
			return null;

		return new LoyaltySettings(o);
	}

	private LoyaltySettings(JSONObject o) {
		id = o.optLong("id");
		// An absent colour is kept as an empty string, which UiUtils.getColor turns into the default.
		activeColor = o.optString("activeColor");
		listIcon = JsonParser.getNullableString(o, "listIcon");
	}

	/**
	 * Id of the loyalty programme.
	 */
	public long getId() {
		return id;
	}

	/**
	 * The programme's colour, or the app's accent colour when the bank gives none or an unreadable
	 * one.
	 */
	public int getActiveColor(Context context) {
		return UiUtils.getColor(activeColor, context.getResources().getColor(R.color.accent_color));
	}

	/**
	 * Address of the icon shown next to a product of this programme.
	 */
	public String getListIcon() {
		return listIcon;
	}

	private LoyaltySettings(Parcel in) {
		id = in.readLong();
		activeColor = in.readString();
		listIcon = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(activeColor);
		dest.writeString(listIcon);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<LoyaltySettings> CREATOR = new Creator<LoyaltySettings>() {
		@Override
		public LoyaltySettings createFromParcel(Parcel in) {
			return new LoyaltySettings(in);
		}

		@Override
		public LoyaltySettings[] newArray(int size) {
			return new LoyaltySettings[size];
		}
	};
}
