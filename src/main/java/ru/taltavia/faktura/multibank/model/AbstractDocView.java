/*
 * Holds the fields shared by document views: the bank id and the list of document states, filled
 * either from a JSON object or from a Parcel. Subclasses call one of these constructors first and
 * then read their own fields, so their parcel layout starts with this class's data.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * Класс для хранения общей информации о документе
 */
public abstract class AbstractDocView implements Parcelable {

	protected long bankId;
	private ArrayList<State> states;

	AbstractDocView(JSONObject data) throws JSONException {
		//обязательное поле
		bankId = JsonParser.getNotNullableLong(data, "bankId");

		JSONArray statesJson = data.optJSONArray("states");
		int statesSize = statesJson == null ? 0 : statesJson.length();
		// The states field stays null, not empty, when the array is missing or empty, and states
		// whose parse result is null are skipped.
		if (statesSize > 0) {
			states = new ArrayList<>(statesSize);
			for (int i = 0; i < statesSize; i++) {
				final JSONObject stateData = statesJson.optJSONObject(i);
				final State state = State.parse(stateData);
				if (state != null) {
					states.add(state);
				}
			}
		}
	}

	AbstractDocView() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	AbstractDocView(final Parcel in) {
		bankId = in.readLong();
		states = in.createTypedArrayList(State.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(bankId);
		dest.writeTypedList(states);
	}

	public long getBankId() {
		return bankId;
	}

	public ArrayList<State> getStates() {
		return states;
	}
}
