package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;
import ru.taltavia.faktura.multibank.util.StringUtils;

/**
 * A loan of the user.
 */
public class Loan extends Product {

	private long id;
	private String hint;
	private String maturityDate;
	private boolean canEarlyRepayment;
	private boolean canEarlyFullRepayment;

	/**
	 * A null JSON object gives no loan.
	 */
	public static Loan parse(JSONObject o) {
		if (o == null)
			return null;

		return new Loan(o);
	}

	private Loan(JSONObject o) {
		super(o);
		id = o.optLong("id");
		// Only the combined hint is kept, not the open date.
		hint = StringUtils.generateHint(getNumber(), JsonParser.getNullableString(o, "openDate"), true);
		maturityDate = JsonParser.getNullableString(o, "maturityDate");
		canEarlyRepayment = JsonParser.getBoolean(o, "canEarlyRepayment");
		canEarlyFullRepayment = JsonParser.getBoolean(o, "canEarlyFullRepayment");
	}

	public long getId() {
		return id;
	}

	/**
	 * Whether the user gave the loan a name of his own.
	 */
	public boolean hasName() {
		return !TextUtils.isEmpty(name);
	}

	/**
	 * The user's name of the loan, or the contract hint when there is none.
	 */
	public String getProductName() {
		return hasName() ? name : hint;
	}

	/**
	 * Contract number and open date.
	 */
	public String getHint() {
		return hint;
	}

	/**
	 * Date the contract ends, "dd.MM.yyyy", or null.
	 */
	public String getMaturityDate() {
		return maturityDate;
	}

	public boolean canEarlyRepayment() {
		return canEarlyRepayment;
	}

	public boolean canEarlyFullRepayment() {
		return canEarlyFullRepayment;
	}

	@Override
	public String getPayName() {
		return getProductName();
	}

	/**
	 * Nothing can be paid from a loan.
	 */
	@Override
	public Double getPaySum(PayProduct related) {
		return null;
	}

	@Override
	public int getPayLogo() {
		return R.drawable.ic_loan;
	}

	@Override
	public String getProductId() {
		return String.valueOf(id);
	}

	private Loan(Parcel in) {
		super(in);
		id = in.readLong();
		hint = in.readString();
		maturityDate = in.readString();
		canEarlyRepayment = in.readByte() == 1;
		canEarlyFullRepayment = in.readByte() == 1;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(id);
		dest.writeString(hint);
		dest.writeString(maturityDate);
		dest.writeByte((byte) (canEarlyRepayment ? 1 : 0));
		dest.writeByte((byte) (canEarlyFullRepayment ? 1 : 0));
	}

	public static final Creator<Loan> CREATOR = new Creator<Loan>() {
		@Override
		public Loan createFromParcel(Parcel in) {
			return new Loan(in);
		}

		@Override
		public Loan[] newArray(int size) {
			return new Loan[size];
		}
	};
}
