package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * A card product the bank can issue to the user.
 */
public class CardProduct implements Parcelable {

	private long id;
	private String name;
	private String image;

	/**
	 * A null JSON object gives no product.
	 */
	public static CardProduct parse(JSONObject o) {
		if (o == null)
			return null;

		return new CardProduct(o);
	}

	/**
	 * A null array gives an empty list; elements that are not objects are dropped.
	 */
	public static ArrayList<CardProduct> parseList(JSONArray array) {
		final int count = array == null ? 0 : array.length();
		ArrayList<CardProduct> products = new ArrayList<>(count);
		for (int i = 0; i < count; i++) {
			CardProduct product = parse(array.optJSONObject(i));
			if (product != null)
				products.add(product);
		}
		return products;
	}

	private CardProduct(JSONObject o) {
		id = o.optLong("id");
		name = JsonParser.getNullableString(o, "name");
		image = JsonParser.getNullableString(o, "image");
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Address of the picture of the card.
	 */
	public String getImage() {
		return image;
	}

	private CardProduct(Parcel in) {
		id = in.readLong();
		name = in.readString();
		image = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeString(image);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<CardProduct> CREATOR = new Creator<CardProduct>() {
		@Override
		public CardProduct createFromParcel(Parcel in) {
			return new CardProduct(in);
		}

		@Override
		public CardProduct[] newArray(int size) {
			return new CardProduct[size];
		}
	};
}
