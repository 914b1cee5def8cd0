/*
 * Extends AbstractDocView with the fields of this document view: linked account, amount,
 * commission and total, debit account number, whether it can be revoked, and its revoke details.
 * parse builds it from JSON, or returns an empty instance for null input, and CREATOR rebuilds it
 * from a Parcel. writeToParcel lets the parent write its state first. The Parcel constructor reads
 * that part back through super(in) before reading this class's fields in the same order.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

public class VCardIssueDocView extends AbstractDocView {

	/**
	 * JSON keys read by the constructor.
	 */
	public static final String CAN_REVOKE = "canRevoke";
	public static final String REVOKE_INFO = "revokeInfo";


	/**
	 * A null input yields an instance from the no-argument constructor, whose own fields stay null
	 * or false, including revokeInfo.
	 */
	public static VCardIssueDocView parse ( final JSONObject input ) throws JSONException {
		return input == null ? new VCardIssueDocView () : new VCardIssueDocView (input);
	}

	private String linkToAccount;

	private Double amount;

	private Double commissionAmount;

	private Double totalAmount;

	private String accountDebitNumber;
	private boolean canRevoke;
	private RevokeInfo revokeInfo;

	private VCardIssueDocView ( final JSONObject input ) throws JSONException {
		super (input);
		this.linkToAccount = JsonParser.getNullableString (input, "linkToAccount");

		this.amount = JsonParser.getNullableDouble (input, "amount");

		this.commissionAmount = JsonParser.getNullableDouble (input, "commissionAmount");

		this.totalAmount = JsonParser.getNullableDouble (input, "totalAmount");

		this.accountDebitNumber = JsonParser.getNullableString (input, "accountDebitNumber");

		this.canRevoke = input.optBoolean (CAN_REVOKE);

		// A RevokeInfo is built even when the revokeInfo key is absent, in which case it receives
		// null.
		this.revokeInfo = new RevokeInfo (input.optJSONObject (REVOKE_INFO));
	}

	private VCardIssueDocView () {

	}

	public String getLinkToAccount () {
		return linkToAccount;
	}

	public Double getAmount () {
		return amount;
	}

	public Double getCommissionAmount () {
		return commissionAmount;
	}

	public Double getTotalAmount () {
		return totalAmount;
	}

	public String getAccountDebitNumber () {
		return accountDebitNumber;
	}

	public boolean isCanRevoke () {
		return canRevoke;
	}

	public RevokeInfo getRevokeInfo () {
		return revokeInfo;
	}

	private VCardIssueDocView ( final Parcel in ) {
		super (in);
		this.linkToAccount = in.readString ();

		// Each nullable amount is preceded by a presence byte: 0 means null and no double follows,
		// 1 means a double follows.
		if (in.readByte () == 0) {
			this.amount = null;
		} else {
			this.amount = in.readDouble ();
		}

		if (in.readByte () == 0) {
			this.commissionAmount = null;
		} else {
			this.commissionAmount = in.readDouble ();
		}

		if (in.readByte () == 0) {
			this.totalAmount = null;
		} else {
			this.totalAmount = in.readDouble ();
		}

		this.accountDebitNumber = in.readString ();
		this.canRevoke = in.readByte () == 1;
		this.revokeInfo = in.readParcelable (RevokeInfo.class.getClassLoader ());
	}

	@Override
	public void writeToParcel ( final Parcel dest, final int flags ) {
		super.writeToParcel (dest, flags);
		dest.writeString (this.linkToAccount);

		// For example, amount null and commissionAmount 12.5 write the byte 0, then the byte 1 and
		// 12.5; the Parcel constructor reads them back in the same order.
		if (this.amount == null) {
			dest.writeByte ( (byte) 0);
		} else {
			dest.writeByte ( (byte) 1);
			dest.writeDouble (this.amount);
		}

		if (this.commissionAmount == null) {
			dest.writeByte ( (byte) 0);
		} else {
			dest.writeByte ( (byte) 1);
			dest.writeDouble (this.commissionAmount);
		}

		if (this.totalAmount == null) {
			dest.writeByte ( (byte) 0);
		} else {
			dest.writeByte ( (byte) 1);
			dest.writeDouble (this.totalAmount);
		}

		dest.writeString (this.accountDebitNumber);
		dest.writeByte ( (byte) (this.canRevoke ? 1 : 0));
		// A null revokeInfo is allowed here; readParcelable returns null for it when the Parcel is
		// read back.
		dest.writeParcelable (this.revokeInfo, flags);
	}

	@Override
	public int describeContents () {
		return 0;
	}

	public static final Creator<VCardIssueDocView> CREATOR = new Creator<VCardIssueDocView> () {

		@Override
		public VCardIssueDocView createFromParcel ( final Parcel in ) {
			return new VCardIssueDocView (in);
		}

		@Override
		public VCardIssueDocView[] newArray ( final int size ) {
			return new VCardIssueDocView[size];
		}
	};
}
