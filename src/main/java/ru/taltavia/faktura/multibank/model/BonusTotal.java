package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * The bonus total of the user in one loyalty programme of the bank.
 */
public class BonusTotal implements Parcelable {

	private long loyaltyId;

	/**
	 * Null for a null object, a missing "loyaltyId", or a programme the bank has no settings for
	 * (including null bank settings), since such a total cannot be shown.
	 */
	public static BonusTotal parse(JSONObject o, BankSettings bs) {
		if (o == null)
			return null;

		Long loyaltyId = JsonParser.getNullableLong(o, "loyaltyId");
		if (loyaltyId == null || bs == null || bs.getLoyaltySettingsById(loyaltyId) == null)
			return null;

		return new BonusTotal(loyaltyId);
	}

	private BonusTotal(long loyaltyId) {
		this.loyaltyId = loyaltyId;
	}

	public long getLoyaltyId() {
		return loyaltyId;
	}

	private BonusTotal(Parcel in) {
		loyaltyId = in.readLong();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(loyaltyId);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<BonusTotal> CREATOR = new Creator<BonusTotal>() {
		@Override
		public BonusTotal createFromParcel(Parcel in) {
			return new BonusTotal(in);
		}

		@Override
		public BonusTotal[] newArray(int size) {
			return new BonusTotal[size];
		}
	};
}
