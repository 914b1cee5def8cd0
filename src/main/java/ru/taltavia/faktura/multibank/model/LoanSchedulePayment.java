package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * One payment of a loan schedule, planned or made. Amounts are in the loan's currency.
 */
public class LoanSchedulePayment implements Parcelable {

	private String date;
	private Double amount;
	private Double principalAmount;
	private Double interestAmount;

	/**
	 * A null JSON object gives no payment.
	 */
	public static LoanSchedulePayment parse(JSONObject o) {
		if (o == null)
			return null;

		return new LoanSchedulePayment(o);
	}

	private LoanSchedulePayment(JSONObject o) {
		date = JsonParser.getNullableString(o, "date");
		amount = JsonParser.getNullableDouble(o, "amount");
		principalAmount = JsonParser.getNullableDouble(o, "principalAmount");
		interestAmount = JsonParser.getNullableDouble(o, "interestAmount");
	}

	/**
	 * Date of the payment, "dd.MM.yyyy".
	 */
	public String getDate() {
		return date;
	}

	/**
	 * The whole payment.
	 */
	public Double getAmount() {
		return amount;
	}

	/**
	 * The part that repays the debt itself.
	 */
	public Double getPrincipalAmount() {
		return principalAmount;
	}

	/**
	 * The part that pays the interest.
	 */
	public Double getInterestAmount() {
		return interestAmount;
	}

	private LoanSchedulePayment(Parcel in) {
		date = in.readString();
		amount = (Double) in.readValue(null);
		principalAmount = (Double) in.readValue(null);
		interestAmount = (Double) in.readValue(null);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(date);
		dest.writeValue(amount);
		dest.writeValue(principalAmount);
		dest.writeValue(interestAmount);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<LoanSchedulePayment> CREATOR = new Creator<LoanSchedulePayment>() {
		@Override
		public LoanSchedulePayment createFromParcel(Parcel in) {
			return new LoanSchedulePayment(in);
		}

		@Override
		public LoanSchedulePayment[] newArray(int size) {
			return new LoanSchedulePayment[size];
		}
	};
}
