package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A limit of an account, with the cards that spend from it.
 */
public class Limit implements Parcelable {

	private ArrayList<Card> cards;

	/**
	 * A null JSON object gives no limit.
	 */
	public static Limit parse(JSONObject o) {
		if (o == null)
			return null;

		return new Limit(o);
	}

	/**
	 * A missing "cards" array gives an empty list, and cards that Card.parse turns into null are
	 * dropped.
	 */
	private Limit(JSONObject o) {
		JSONArray cardsJson = o.optJSONArray("cards");
		final int count = cardsJson == null ? 0 : cardsJson.length();
		cards = new ArrayList<>(count);
		for (int i = 0; i < count; i++) {
			final Card card = Card.parse(cardsJson.optJSONObject(i));
			if (card != null)
				cards.add(card);
		}
	}

	/**
	 * Never null.
	 */
	public ArrayList<Card> getCards() {
		return cards;
	}

	private Limit(Parcel in) {
		cards = in.createTypedArrayList(Card.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(cards);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<Limit> CREATOR = new Creator<Limit>() {
		@Override
		public Limit createFromParcel(Parcel in) {
			return new Limit(in);
		}

		@Override
		public Limit[] newArray(int size) {
			return new Limit[size];
		}
	};
}
