package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * A card that spends from a limit of an account. A card is known by its account and its aux code
 * within that account.
 */
public class Card extends Product {

	private long accountId;
	private String auxInfoCode;
	private String iconName;
	private Double actualBonusBalance;
	private Long loyaltyId;

	/**
	 * A null JSON object gives no card.
	 */
	public static Card parse(JSONObject o) {
		if (o == null)
			return null;

		return new Card(o);
	}

	protected Card(JSONObject o) {
		super(o);
		accountId = o.optLong("accountId");
		auxInfoCode = JsonParser.getNullableString(o, "auxInfoCode");
		iconName = JsonParser.getNullableString(o, "iconName");
		// Both stay null for a card outside a loyalty programme.
		actualBonusBalance = JsonParser.getNullableDouble(o, "actualBonusBalance");
		loyaltyId = JsonParser.getNullableLong(o, "loyaltyId");
	}

	public String getAuxInfoCode() {
		return auxInfoCode;
	}

	/**
	 * Name of the drawable of the card design, resolved by UiUtils.getImage.
	 */
	public String getIconName() {
		return iconName;
	}

	public Double getActualBonusBalance() {
		return actualBonusBalance;
	}

	public Long getLoyaltyId() {
		return loyaltyId;
	}

	@Override
	public int getPayLogo() {
		return R.drawable.ic_stub_card_for_finance;
	}

	/**
	 * "accountId#auxInfoCode", as AccountsInfo.getAccountOrCardById reads it back.
	 */
	@Override
	public String getProductId() {
		return accountId + "#" + auxInfoCode;
	}

	/**
	 * Read order must mirror writeToParcel; a subclass reads its own fields after these.
	 */
	protected Card(Parcel in) {
		super(in);
		accountId = in.readLong();
		auxInfoCode = in.readString();
		iconName = in.readString();
		actualBonusBalance = (Double) in.readValue(null);
		loyaltyId = (Long) in.readValue(null);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(accountId);
		dest.writeString(auxInfoCode);
		dest.writeString(iconName);
		dest.writeValue(actualBonusBalance);
		dest.writeValue(loyaltyId);
	}

	public static final Parcelable.Creator<Card> CREATOR = new Parcelable.Creator<Card>() {
		@Override
		public Card createFromParcel(Parcel in) {
			return new Card(in);
		}

		@Override
		public Card[] newArray(int size) {
			return new Card[size];
		}
	};
}
