package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * A card of another bank that the user saved for card-to-card payments. It can be deleted from
 * the list.
 */
public class B2PCard extends Card {

	private long id;
	private String bankIcon;
	private boolean canPay;

	/**
	 * A null JSON object gives no card.
	 */
	public static B2PCard parse(JSONObject o) {
		if (o == null)
			return null;

		return new B2PCard(o);
	}

	private B2PCard(JSONObject o) {
		super(o);
		id = o.optLong("id");
		bankIcon = JsonParser.getNullableString(o, "bankIcon");
		canPay = JsonParser.getBoolean(o, "canPay");
	}

	public long getId() {
		return id;
	}

	/**
	 * Address of the logo of the card's bank.
	 */
	public String getBankIcon() {
		return bankIcon;
	}

	/**
	 * Whether money can be written off the card; otherwise it only receives.
	 */
	public boolean canPay() {
		return canPay;
	}

	@Override
	public int getPayType() {
		return PAY_TYPE_DELETABLE;
	}

	/**
	 * Also the logo shown while the bank logo is not loaded.
	 */
	@Override
	public int getPayLogo() {
		return R.drawable.ic_another_bank;
	}

	@Override
	public String getProductId() {
		return String.valueOf(id);
	}

	/**
	 * Cards are equal by id, so a copy that went through a Bundle can be removed from the list of
	 * its original.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof B2PCard && id == ((B2PCard) o).id;
	}

	@Override
	public int hashCode() {
		return (int) (id ^ (id >>> 32));
	}

	private B2PCard(Parcel in) {
		super(in);
		id = in.readLong();
		bankIcon = in.readString();
		canPay = in.readByte() == 1;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(id);
		dest.writeString(bankIcon);
		dest.writeByte((byte) (canPay ? 1 : 0));
	}

	public static final Parcelable.Creator<B2PCard> CREATOR = new Parcelable.Creator<B2PCard>() {
		@Override
		public B2PCard createFromParcel(Parcel in) {
			return new B2PCard(in);
		}

		@Override
		public B2PCard[] newArray(int size) {
			return new B2PCard[size];
		}
	};
}
