/*
 * Builds a loan schedule from a JSON object with two payment arrays, or from a Parcel. Both parse
 * and the Parcel constructor go through private constructors, so the two lists are set only there.
 * parsePayments turns each array element into a LoanSchedulePayment and keeps only the ones that
 * come back non-null. The parcel carries the planned list first and the made list second.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Schedule of a loan: the payments still planned and the payments already made.
 */
public class LoanSchedule implements Parcelable {

	private ArrayList<LoanSchedulePayment> planPayments;
	private ArrayList<LoanSchedulePayment> factPayments;

	/**
	 * A null JSON object gives a schedule with no payments. Both lists are never null.
	 */
	public static LoanSchedule parse(JSONObject o) {
		LoanSchedule schedule = new LoanSchedule();
		// optJSONArray also gives null when the key is missing or is not an array, so such a
		// schedule gets an empty list, not null.
		schedule.planPayments = parsePayments(o == null ? null : o.optJSONArray("planPayments"));
		schedule.factPayments = parsePayments(o == null ? null : o.optJSONArray("factPayments"));
		return schedule;
	}

	/**
	 * Elements that are not objects are dropped.
	 */
	private static ArrayList<LoanSchedulePayment> parsePayments(JSONArray array) {
		// A null array gives a count of 0, so the loop never touches it. With three elements where
		// the second is a string, optJSONObject gives null, parse gives null, and two payments are
		// kept.
		final int count = array == null ? 0 : array.length();
		// The capacity is the element count, which can be larger than the number of payments kept.
		final ArrayList<LoanSchedulePayment> payments = new ArrayList<>(count);
		for (int i = 0; i < count; i++) {
			final LoanSchedulePayment payment = LoanSchedulePayment.parse(array.optJSONObject(i));
			if (payment != null)
				payments.add(payment);
		}
		return payments;
	}

	private LoanSchedule() {
	}

	public ArrayList<LoanSchedulePayment> getPlanPayments() {
		return planPayments;
	}

	public ArrayList<LoanSchedulePayment> getFactPayments() {
		return factPayments;
	}

	private LoanSchedule(Parcel in) {
		// Lists come back in the order writeToParcel wrote them, plan then fact; swapping either
		// side would swap the two lists.
		planPayments = in.createTypedArrayList(LoanSchedulePayment.CREATOR);
		factPayments = in.createTypedArrayList(LoanSchedulePayment.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(planPayments);
		dest.writeTypedList(factPayments);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<LoanSchedule> CREATOR = new Creator<LoanSchedule>() {
		@Override
		public LoanSchedule createFromParcel(Parcel in) {
			return new LoanSchedule(in);
		}

		@Override
		public LoanSchedule[] newArray(int size) {
			return new LoanSchedule[size];
		}
	};
}
