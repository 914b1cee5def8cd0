package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * A warning of the server that the user must confirm. On confirmation its parameters are added to
 * the request, which is sent again.
 */
public class Warning implements Parcelable {

	private String message;
	private HashMap<String, String> params;

	/**
	 * Never returns null: a missing array gives an empty list. Non-object elements are skipped.
	 */
	public static ArrayList<Warning> parseList(JSONArray warningsJson) {
		final int count = warningsJson == null ? 0 : warningsJson.length();
		final ArrayList<Warning> warnings = new ArrayList<>(count);
		for (int i = 0; i < count; i++) {
			final JSONObject o = warningsJson.optJSONObject(i);
			if (o != null) {
				warnings.add(new Warning(o));
			}
		}
		return warnings;
	}

	/**
	 * "params" is an object of parameter names and values; a missing one gives no parameters.
	 */
	private Warning(JSONObject o) {
		message = JsonParser.getNullableString(o, "message");
		params = new HashMap<>();
		JSONObject paramsJson = o.optJSONObject("params");
		if (paramsJson != null) {
			Iterator<String> names = paramsJson.keys();
			while (names.hasNext()) {
				String name = names.next();
				params.put(name, paramsJson.optString(name));
			}
		}
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Never null.
	 */
	public Map<String, String> getParams() {
		return params;
	}

	/**
	 * The parameters travel as their count, then name and value of each.
	 */
	private Warning(Parcel in) {
		message = in.readString();
		final int count = in.readInt();
		params = new HashMap<>(count);
		for (int i = 0; i < count; i++) {
			params.put(in.readString(), in.readString());
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(message);
		dest.writeInt(params.size());
		for (Map.Entry<String, String> param : params.entrySet()) {
			dest.writeString(param.getKey());
			dest.writeString(param.getValue());
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<Warning> CREATOR = new Creator<Warning>() {
		@Override
		public Warning createFromParcel(Parcel in) {
			return new Warning(in);
		}

		@Override
		public Warning[] newArray(int size) {
			return new Warning[size];
		}
	};
}
