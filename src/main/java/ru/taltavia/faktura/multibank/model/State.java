package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One entry of a document's status history. It keeps no values of its own.
 */
public class State implements Parcelable {

	/**
	 * A null JSON object gives no state.
	 */
	public static State parse(JSONObject o) {
		if (o == null)
			return null;

		return new State();
	}

	private State() {
	}

	private State(Parcel in) {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<State> CREATOR = new Creator<State>() {
		@Override
		public State createFromParcel(Parcel in) {
			return new State(in);
		}

		@Override
		public State[] newArray(int size) {
			return new State[size];
		}
	};
}
