package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * Result of a successful login: the banks the user works with, in the form BanksHelper.setBanks
 * takes them.
 */
public class LoginResponse implements Parcelable {

	/**
	 * The "banks" array as JSON text, so it survives a Bundle; null when the answer had none.
	 */
	private String banks;
	/**
	 * The customer's name; null when the answer had none.
	 */
	private String name;

	/**
	 * A null JSON object gives no response.
	 */
	public static LoginResponse parse(JSONObject o) {
		if (o == null)
			return null;

		return new LoginResponse(o);
	}

	private LoginResponse(JSONObject o) {
		JSONArray banksJson = o.optJSONArray("banks");
		banks = banksJson == null ? null : banksJson.toString();
		name = JsonParser.getNullableString(o, "name");
	}

	public String getName() {
		return name;
	}

	/**
	 * A new array on each call; null when the answer had no banks.
	 */
	public JSONArray getBanks() {
		if (banks == null)
			return null;
		try {
			return new JSONArray(banks);
		} catch (JSONException e) {
			// Cannot happen: the text was written by JSONArray.toString.
			return null;
		}
	}

	private LoginResponse(Parcel in) {
		banks = in.readString();
		name = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(banks);
		dest.writeString(name);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<LoginResponse> CREATOR = new Creator<LoginResponse>() {
		@Override
		public LoginResponse createFromParcel(Parcel in) {
			return new LoginResponse(in);
		}

		@Override
		public LoginResponse[] newArray(int size) {
			return new LoginResponse[size];
		}
	};
}
