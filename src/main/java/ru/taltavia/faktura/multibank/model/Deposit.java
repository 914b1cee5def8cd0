/*
 * A deposit product read from JSON or a Parcel. It adds a single numeric id to Product's fields,
 * uses that id as its product id, and shows the deposit icon.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.R;

/**
 * A deposit of the user.
 */
public class Deposit extends Product {

	private long id;

	/**
	 * A null JSON object gives no deposit.
	 */
	public static Deposit parse(JSONObject o) {
		if (o == null)
			return null;

		return new Deposit(o);
	}

	private Deposit(JSONObject o) {
		super(o);
		id = o.optLong("id");
	}

	@Override
	public int getPayLogo() {
		return R.drawable.ic_deposit;
	}

	@Override
	public String getProductId() {
		// The id alone, as decimal text, is the product id: an id of 1057 gives "1057", not Card's
		// "accountId#auxInfoCode" form.
		return String.valueOf(id);
	}

	private Deposit(Parcel in) {
		super(in);
		// Product's fields are read first by super, then the id, the same order writeToParcel
		// writes them.
		id = in.readLong();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(id);
	}

	public static final Parcelable.Creator<Deposit> CREATOR = new Parcelable.Creator<Deposit>() {
		@Override
		public Deposit createFromParcel(Parcel in) {
			return new Deposit(in);
		}

		@Override
		public Deposit[] newArray(int size) {
			return new Deposit[size];
		}
	};
}
