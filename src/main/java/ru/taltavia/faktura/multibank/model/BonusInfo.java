package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;

/**
 * Bonuses and cashback of one operation, in the loyalty programme of the card it was made with.
 */
public class BonusInfo implements Parcelable {

	private Long loyaltyId;
	private Double bonusAmount;
	private Double cashbackAmount;
	private Double bonusCashbackAmount;

	/**
	 * A null object gives an info without bonuses: every amount and the programme id stay null.
	 */
	public BonusInfo(JSONObject o) {
		if (o == null)
			return;

		loyaltyId = JsonParser.getNullableLong(o, "loyaltyId");
		bonusAmount = JsonParser.getNullableDouble(o, "bonusAmount");
		cashbackAmount = JsonParser.getNullableDouble(o, "cashbackAmount");
		bonusCashbackAmount = JsonParser.getNullableDouble(o, "bonusCashbackAmount");
	}

	/**
	 * Settings of the operation's programme in the given bank; null when the bank or the
	 * programme is unknown.
	 */
	public LoyaltySettings getLoyaltySettings(long bankId) {
		BankSettings bankSettings = BanksHelper.getBankSettings(bankId);
		return bankSettings == null ? null : bankSettings.getLoyaltySettingsById(loyaltyId);
	}

	public Double getBonusAmount() {
		return bonusAmount;
	}

	public boolean isBonusAvailable() {
		return bonusAmount != null;
	}

	public boolean isBonusCashbackAvailable() {
		return bonusCashbackAmount != null;
	}

	public Double getCashbackAmount() {
		return cashbackAmount;
	}

	public Double getBonusCashbackAmount() {
		return bonusCashbackAmount;
	}

	private BonusInfo(Parcel in) {
		loyaltyId = (Long) in.readValue(null);
		bonusAmount = (Double) in.readValue(null);
		cashbackAmount = (Double) in.readValue(null);
		bonusCashbackAmount = (Double) in.readValue(null);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(loyaltyId);
		dest.writeValue(bonusAmount);
		dest.writeValue(cashbackAmount);
		dest.writeValue(bonusCashbackAmount);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<BonusInfo> CREATOR = new Creator<BonusInfo>() {
		@Override
		public BonusInfo createFromParcel(Parcel in) {
			return new BonusInfo(in);
		}

		@Override
		public BonusInfo[] newArray(int size) {
			return new BonusInfo[size];
		}
	};
}
