/*
 * Describes an account-closing document: the account number, currency, whether the payout is
 * cashless, and the payee's account, bank and name. It is built from JSON through parse or
 * restored from a Parcel, and in both constructors the superclass part is read or written before
 * the fields declared here.
 */
package ru.taltavia.faktura.multibank.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

public class AccountCloseDocView extends AbstractDocView {

	private String accNumber;

	private Currency currency;
	private boolean cashless;
	private String payeeAccount;
	private String payeeBank;
	private String payeeName;

	public static AccountCloseDocView parse(JSONObject data) throws JSONException {
		// A null object yields a view with every field at its default: bankId 0, no states and
		// null strings.
		return data == null ? new AccountCloseDocView() : new AccountCloseDocView(data);
	}

	private AccountCloseDocView(JSONObject data) throws JSONException {
		super(data);
		//обязательное поле
		bankId = JsonParser.getNotNullableLong(data, "accountCloseBankId");
		accNumber = JsonParser.getNullableString(data, "accNumber");
		currency = Currency.parse(data.optJSONObject("currency"));
		cashless = data.optBoolean("cashless");
		payeeAccount = JsonParser.getNullableString(data, "payeeAccount");
		payeeBank = JsonParser.getNullableString(data, "payeeBank");
		payeeName = JsonParser.getNullableString(data, "payeeName");
	}

	private AccountCloseDocView() {
	}

	public String getAccNumber() {
		return accNumber;
	}

	public String getTransferMoneyName(Context context) {
		// Returns null when the currency object was absent from the JSON.
		return currency == null ? null : currency.getTransferMoneyName(context);
	}

	public boolean isCashless() {
		return cashless;
	}

	public String getPayeeAccount() {
		return payeeAccount;
	}

	public String getPayeeBank() {
		return payeeBank;
	}

	public String getPayeeName() {
		return payeeName;
	}

	/**
	 * Fields are read in exactly the order writeToParcel writes them; changing one side alone
	 * shifts every following value.
	 */
	private AccountCloseDocView(final Parcel in) {
		super(in);
		accNumber = in.readString();
		currency = in.readParcelable(Currency.class.getClassLoader());
		// The boolean travels as a byte, 1 for true and 0 for false.
		cashless = in.readByte() == 1;
		payeeAccount = in.readString();
		payeeBank = in.readString();
		payeeName = in.readString();
	}

	public static final Parcelable.Creator<AccountCloseDocView> CREATOR = new Parcelable.Creator<AccountCloseDocView>() {
		@Override
		public AccountCloseDocView createFromParcel(final Parcel in) {
			return new AccountCloseDocView(in);
		}

		@Override
		public AccountCloseDocView[] newArray(final int size) {
			return new AccountCloseDocView[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(accNumber);
		dest.writeParcelable(currency, flags);
		dest.writeByte((byte) (cashless ? 1 : 0));
		dest.writeString(payeeAccount);
		dest.writeString(payeeBank);
		dest.writeString(payeeName);
	}
}
