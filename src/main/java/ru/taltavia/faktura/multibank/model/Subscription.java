/*
 * Holds the id of one notification subscription, read from the server's JSON and passed between
 * Android components as a Parcelable whose only content is that one long.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One notification subscription of a service.
 */
public class Subscription implements Parcelable {

	private long subscriptionId;

	/**
	 * The id is 0 when absent; SubscriptionNotifications drops such subscriptions.
	 */
	public Subscription(JSONObject o) {
		// A value that is present but not a number also falls back to 0.
		subscriptionId = o.optLong("subscriptionId", 0);
	}

	public long getSubscriptionId() {
		return subscriptionId;
	}

	private Subscription(Parcel in) {
		// The parcel carries nothing but this long, so this read and the write in writeToParcel
		// must stay a single long each.
		subscriptionId = in.readLong();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(subscriptionId);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<Subscription> CREATOR = new Creator<Subscription>() {
		@Override
		public Subscription createFromParcel(Parcel in) {
			return new Subscription(in);
		}

		@Override
		public Subscription[] newArray(int size) {
			return new Subscription[size];
		}
	};
}
