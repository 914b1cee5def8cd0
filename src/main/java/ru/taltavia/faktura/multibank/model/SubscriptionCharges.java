/*
 * Models the charges of one subscription: its identifiers, the type name, the fio value, a total
 * amount and a list of Charge items. parseSubscriptionChargesList turns the array under the object
 * key of a response into a list of these. Each element goes through the private JSON constructor,
 * which in turn parses its charges one by one through addCharge. Apart from that, instances are
 * only rebuilt from a Parcel through CREATOR.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

public class SubscriptionCharges implements Parcelable {

	/**
	 * jo must not be null. A missing or non-array object key gives an empty list rather than null.
	 */
	public static ArrayList<SubscriptionCharges> parseSubscriptionChargesList ( JSONObject jo ) {
		ArrayList<SubscriptionCharges> subscriptionChargesArrayList = new ArrayList<> ();
		JSONArray array = jo.optJSONArray ("object");
		int subscriptionsCount = array == null ? 0 : array.length ();
		for (int i = 0; i < subscriptionsCount; i++) {
			subscriptionChargesArrayList.add (new SubscriptionCharges (array.optJSONObject (i)));
		}
		return subscriptionChargesArrayList;
	}

	private long   subscriptionId;
	private long   subscriptionServiceCode;
	private String subscriptionTypeName;
	private String fio;
	private double sumAmount;

	/**
	 * Created lazily by addCharge, so it stays null when the JSON has no charges or none of them
	 * parse; getCharges can therefore return null.
	 */
	private ArrayList<Charge> charges;

	private SubscriptionCharges ( JSONObject jo ) {
		// Absent ids default to 0.
		subscriptionId = jo.optLong ("subscriptionId", 0);
		subscriptionServiceCode = jo.optLong ("subscriptionServiceCode", 0);
		subscriptionTypeName = JsonParser.getNullableString (jo, "subscriptionTypeName");
		fio = JsonParser.getNullableString (jo, "fio");
		sumAmount = JsonParser.getNotNullableDouble (jo, "sumAmount");
		JSONArray jsonArray = jo.optJSONArray ("charges");
		int chargesCount = jsonArray == null ? 0 : jsonArray.length ();
		for (int i = 0; i < chargesCount; i++) {
			addCharge (Charge.parse (jsonArray.optJSONObject (i)));
		}
	}

	public long getSubscriptionId () {
		return subscriptionId;
	}

	public long getSubscriptionServiceCode () {
		return subscriptionServiceCode;
	}

	public String getSubscriptionTypeName () {
		return subscriptionTypeName;
	}

	public String getFio () {
		return fio;
	}

	public double getSumAmount () {
		return sumAmount;
	}

	public ArrayList<Charge> getCharges () {
		return charges;
	}

	/**
	 * Skips null results from Charge.parse and creates the list on the first accepted charge.
	 */
	private void addCharge ( Charge charge ) {
		if (charge != null) {
			if (charges == null) {
				charges = new ArrayList<> ();
			}
			charges.add (charge);
		}
	}

	private SubscriptionCharges ( Parcel in ) {
		subscriptionId = in.readLong ();
		subscriptionServiceCode = in.readLong ();
		subscriptionTypeName = in.readString ();
		fio = in.readString ();
		sumAmount = in.readDouble ();
		// A null list written by writeTypedList comes back as null here, so an object without
		// charges keeps charges null after the round trip.
		charges = in.createTypedArrayList (Charge.CREATOR);
	}

	@Override
	public int describeContents () {
		return 0;
	}

	@Override
	public void writeToParcel ( Parcel dest, int flags ) {
		dest.writeLong (subscriptionId);
		dest.writeLong (subscriptionServiceCode);
		dest.writeString (subscriptionTypeName);
		dest.writeString (fio);
		dest.writeDouble (sumAmount);
		dest.writeTypedList (charges);
	}

	public static final Creator<SubscriptionCharges> CREATOR = new Creator<SubscriptionCharges> () {
		@Override
		public SubscriptionCharges createFromParcel ( Parcel in ) {
			return new SubscriptionCharges (in);
		}

		@Override
		public SubscriptionCharges[] newArray ( int size ) {
			return new SubscriptionCharges[size];
		}
	};
}
