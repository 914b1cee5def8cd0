package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * An account of the user in the bank. A card account (type CRD) holds its cards in limits.
 */
public class Account extends Product {

	private static final String TYPE_CRD = "CRD";

	private long id;
	private String type;
	private ArrayList<Limit> limits;

	/**
	 * A null JSON object gives no account.
	 */
	public static Account parse(JSONObject o) {
		if (o == null)
			return null;

		return new Account(o);
	}

	private Account(JSONObject o) {
		super(o);
		id = o.optLong("id");
		type = JsonParser.getNullableString(o, "type");

		// A missing "limits" array gives an empty list; limits that Limit.parse turns into null
		// are dropped.
		JSONArray limitsJson = o.optJSONArray("limits");
		final int count = limitsJson == null ? 0 : limitsJson.length();
		limits = new ArrayList<>(count);
		for (int i = 0; i < count; i++) {
			final Limit limit = Limit.parse(limitsJson.optJSONObject(i));
			if (limit != null)
				limits.add(limit);
		}
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Whether this is a card account.
	 */
	public boolean isCRD() {
		return TYPE_CRD.equals(type);
	}

	/**
	 * Never null.
	 */
	public ArrayList<Limit> getLimits() {
		return limits;
	}

	@Override
	public int getPayLogo() {
		return R.drawable.ic_account;
	}

	/**
	 * The account id, as AccountsInfo.getAccountOrCardById reads it back.
	 */
	@Override
	public String getProductId() {
		return String.valueOf(id);
	}

	private Account(Parcel in) {
		super(in);
		id = in.readLong();
		type = in.readString();
		limits = in.createTypedArrayList(Limit.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(id);
		dest.writeString(type);
		dest.writeTypedList(limits);
	}

	public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
		@Override
		public Account createFromParcel(Parcel in) {
			return new Account(in);
		}

		@Override
		public Account[] newArray(int size) {
			return new Account[size];
		}
	};
}
