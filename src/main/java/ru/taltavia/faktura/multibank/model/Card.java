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
public class Card implements PayProduct {

	private long accountId;
	private String auxInfoCode;
	private String name;
	private String number;
	private String iconName;
	private Double totalSum;
	private Double paySum;
	private Currency currency;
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
		accountId = o.optLong("accountId");
		auxInfoCode = JsonParser.getNullableString(o, "auxInfoCode");
		name = JsonParser.getNullableString(o, "name");
		number = JsonParser.getNullableString(o, "number");
		iconName = JsonParser.getNullableString(o, "iconName");
		totalSum = JsonParser.getNullableDouble(o, "totalSum");
		paySum = JsonParser.getNullableDouble(o, "paySum");
		currency = Currency.parse(o.optJSONObject("currency"));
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
	public int getPayType() {
		return PAY_TYPE_PRODUCT;
	}

	@Override
	public String getPayName() {
		return name;
	}

	@Override
	public String getNumber() {
		return number;
	}

	/**
	 * The amount available on the card, whatever the other side of the payment.
	 */
	@Override
	public Double getPaySum(PayProduct related) {
		return paySum;
	}

	@Override
	public Double getTotalSum() {
		return totalSum;
	}

	@Override
	public Currency getCurrency() {
		return currency;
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
		accountId = in.readLong();
		auxInfoCode = in.readString();
		name = in.readString();
		number = in.readString();
		iconName = in.readString();
		totalSum = (Double) in.readValue(null);
		paySum = (Double) in.readValue(null);
		currency = in.readParcelable(Currency.class.getClassLoader());
		actualBonusBalance = (Double) in.readValue(null);
		loyaltyId = (Long) in.readValue(null);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(accountId);
		dest.writeString(auxInfoCode);
		dest.writeString(name);
		dest.writeString(number);
		dest.writeString(iconName);
		dest.writeValue(totalSum);
		dest.writeValue(paySum);
		dest.writeParcelable(currency, flags);
		dest.writeValue(actualBonusBalance);
		dest.writeValue(loyaltyId);
	}

	@Override
	public int describeContents() {
		return 0;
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
