/*
 * Holds notification settings: the time of the last update, whether notifications go by SMS, and a
 * list of services, each grouping its subscriptions. The JSON constructor builds a service from
 * each object in the services array, and each service keeps only subscriptions with a nonzero id.
 * Services implement ExpandableGroup, so getChildCount gives the number of subscriptions under a
 * service, and hasSubscriptions asks each service for it. Both levels also round-trip through a
 * Parcel, each constructor reading fields in its writeToParcel order.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;
import ru.taltavia.faktura.multibank.ui.inner.expandablerecyclerview.models.ExpandableGroup;

/**
 * Класс уведомления
 */
public class SubscriptionNotifications implements Parcelable {

	private String lastUpdateTimeMsk;
	private boolean notificationBySMS;
	private List<SubscriptionNotificationService> services;

	public SubscriptionNotifications ( JSONObject json ) {
		// With null json every field keeps its default: services and lastUpdateTimeMsk stay null
		// and notificationBySMS is false; hasSubscriptions copes with the null list.
		if (json == null) return;

		lastUpdateTimeMsk = JsonParser.getNullableString (json, "lastUpdateTimeMsk");
		notificationBySMS = json.optBoolean ("notificationBySMS");

		JSONArray jsonArray = json.optJSONArray ("services");
		int len = jsonArray == null ? 0 : jsonArray.length ();
		services = new ArrayList<> (len);
		for (int i = 0; i < len; i++) {
			// Array elements that are not JSON objects are skipped; each object becomes a service
			// without any check of its serviceId.
			JSONObject jo = jsonArray.optJSONObject (i);
			SubscriptionNotificationService service = jo != null ? new SubscriptionNotificationService (jo) : null;
			if (service != null) {
				services.add (service);
			}
		}
	}

	protected SubscriptionNotifications ( Parcel in ) {
		lastUpdateTimeMsk = in.readString ();
		// Written as 1 or 0; any nonzero byte reads back as true.
		notificationBySMS = in.readByte () != 0;
		services = in.createTypedArrayList (SubscriptionNotificationService.CREATOR);
	}

	public static final Creator<SubscriptionNotifications> CREATOR = new Creator<SubscriptionNotifications> () {
		@Override
		public SubscriptionNotifications createFromParcel ( Parcel in ) {
			return new SubscriptionNotifications (in);
		}

		@Override
		public SubscriptionNotifications[] newArray ( int size ) {
			return new SubscriptionNotifications[size];
		}
	};

	@Override
	public int describeContents () {
		return 0;
	}

	@Override
	public void writeToParcel ( Parcel dest, int flags ) {
		dest.writeString (lastUpdateTimeMsk);
		dest.writeByte ( (byte) ( notificationBySMS ? 1 : 0 ));
		dest.writeTypedList (services);
	}

	public static class SubscriptionNotificationService implements Parcelable, ExpandableGroup {

		/**
		 * Returns null for a null json or when serviceId is missing or 0; for example,
		 * {"serviceName":"x"} gives null.
		 */
		public static SubscriptionNotificationService parse ( JSONObject json ) {
			if (json == null) return null;

			SubscriptionNotificationService service = new SubscriptionNotificationService (json);
			return service.serviceId == 0 ? null : service;
		}

		private long serviceId;
		private String serviceCode;
		private String serviceName;
		private List<Subscription> subscriptions;

		private SubscriptionNotificationService ( JSONObject json ) {
			serviceId = json.optLong ("serviceId", 0);
			serviceCode = JsonParser.getNullableString (json, "serviceCode");
			serviceName = JsonParser.getNullableString (json, "serviceName");

			JSONArray jsonArray = json.optJSONArray ("subscriptions");
			int len = jsonArray == null ? 0 : jsonArray.length ();
			subscriptions = new ArrayList<> (len);
			for (int i = 0; i < len; i++) {
				JSONObject jo = jsonArray.optJSONObject (i);
				Subscription subscription = jo == null ? null : new Subscription (jo);
				// Subscriptions whose id is 0 are dropped, so for two entries with ids 5 and 0 the
				// list keeps only the first.
				if (subscription != null && subscription.getSubscriptionId () != 0) {
					subscriptions.add (subscription);
				}
			}
		}

		@Override
		public int getChildCount () {
			// A service built from JSON always has a list, so 0 here means it holds no
			// subscriptions with a nonzero id.
			return subscriptions == null ? 0 : subscriptions.size ();
		}

		public String getServiceCode () {
			return serviceCode;
		}

		public String getServiceName () {
			return serviceName;
		}

		public List<Subscription> getSubscriptions () {
			return subscriptions;
		}

		protected SubscriptionNotificationService ( Parcel in ) {
			serviceId = in.readLong ();
			serviceCode = in.readString ();
			serviceName = in.readString ();
			subscriptions = in.createTypedArrayList (Subscription.CREATOR);
		}

		public static final Creator<SubscriptionNotificationService> CREATOR
				= new Creator<SubscriptionNotificationService> () {
			@Override
			public SubscriptionNotificationService createFromParcel ( Parcel in ) {
				return new SubscriptionNotificationService (in);
			}

			@Override
			public SubscriptionNotificationService[] newArray ( int size ) {
				return new SubscriptionNotificationService[size];
			}
		};

		@Override
		public int describeContents () {
			return 0;
		}

		@Override
		public void writeToParcel ( Parcel dest, int flags ) {
			dest.writeLong (serviceId);
			dest.writeString (serviceCode);
			dest.writeString (serviceName);
			dest.writeTypedList (subscriptions);
		}
	}

	public String getLastUpdateTimeMsk () {
		return lastUpdateTimeMsk;
	}

	public boolean isNotificationBySMS () {
		return notificationBySMS;
	}

	public void setNotificationBySMS ( boolean notificationBySMS ) {
		this.notificationBySMS = notificationBySMS;
	}

	public List<SubscriptionNotificationService> getServices () {
		return services;
	}

	/**
	 * Returns true as soon as one service has at least one subscription. For services with 0 and 2
	 * subscriptions, the loop stops at the second and returns true; an empty or null list gives
	 * false.
	 */
	public boolean hasSubscriptions () {
		if (services == null) {
			return false;
		}
		boolean hasSubscriptions = false;
		for (SubscriptionNotificationService item : services) {
			if (item.getChildCount () > 0) {
				hasSubscriptions = true;
				break;
			}
		}
		return hasSubscriptions;
	}

}
