/*
 * Keeps a local file of map objects in step with the server. checkNeedRequest reads the last check
 * time and the held version from SharedPreferences and starts a request at most once a day. When
 * the server's version is higher, parse writes the returned objects array to FILE_NAME in the
 * app's files directory. It then records the version and the check time in the same preferences.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.RequestManager;
import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;

/**
 * Updates the local database of the bank objects on the map (offices, ATMs). The request sends the
 * version held; the server answers with its version and, when that is newer, all the objects,
 * which replace the stored ones.
 */
public class ObjectsLocationUpdate extends Request {

	public static final String URL = "json/objectsLocationUpdate";
	/**
	 * This is public so that readers of the stored objects can open the same file under
	 * getFilesDir.
	 */
	public static final String FILE_NAME = "objects_location.json";
	private static final String LAST_UPDATE_DATE = "LAST_UPDATE_DATE_OF_LOCATION_DB";
	/**
	 * Holds the version of the objects in the file, and it only grows, because parse stores a
	 * version only when it is larger.
	 */
	private static final String MAX_DB_VERSION = "MAX_DB_VERSION_OF_LOCATION_DB";

	/**
	 * Asks for an update at most once a day.
	 */
	public static void checkNeedRequest(SharedPreferences prefs, RequestManager requestManager) {
		// With no stored time, the default 0 makes the gap huge, so the first call always sends a
		// request.
		long lastUpdate = prefs.getLong(LAST_UPDATE_DATE, 0);
		// The gap must be strictly more than a day: a check at 10:00 blocks another until just
		// after 10:00 the next day.
		if (System.currentTimeMillis() - lastUpdate > DateUtils.DAY_IN_MILLIS) {
			requestManager.execute(new ObjectsLocationUpdate(prefs.getLong(MAX_DB_VERSION, 0)));
		}
	}

	/**
	 * The constructor is private, so outside code starts an update only through checkNeedRequest.
	 */
	private ObjectsLocationUpdate(long version) {
		super(URL, NetworkConnection.Method.POST);
		appendParameter("version", version);
	}

	@Override
	public Bundle parse(String json) throws JSONException, CustomRequestException {
		JSONObject dataJson = ErrorHandler.processErrors(json);
		SharedPreferences prefs = FakturaApp.getPrefs();
		// A missing "version" reads as 0, which is never above the stored value, so nothing is
		// written.
		long version = dataJson.optLong("version");
		JSONArray objects = dataJson.optJSONArray("objects");
		if (objects != null && version > prefs.getLong(MAX_DB_VERSION, 0)) {
			File file = new File(FakturaApp.getContext().getFilesDir(), FILE_NAME);
			try (FileOutputStream out = new FileOutputStream(file)) {
				// The whole array is written as UTF-8 JSON text, replacing any earlier file.
				out.write(objects.toString().getBytes("UTF-8"));
				// The version is saved only after the write returns, so a failed write keeps the
				// old version and the next check asks again from it.
				prefs.edit().putLong(MAX_DB_VERSION, version).apply();
			} catch (IOException e) {
				// The failure is reported but not rethrown, so parse still completes.
				FakturaApp.crashlytics.recordException(e);
			}
		}
		// The time is stamped even when nothing new came or the write failed, so the next try
		// waits another day.
		prefs.edit().putLong(LAST_UPDATE_DATE, System.currentTimeMillis()).apply();
		// Results go to the file and the preferences, and the bundle is empty.
		return new Bundle();
	}

	public static final Parcelable.Creator<ObjectsLocationUpdate> CREATOR = new Parcelable.Creator<ObjectsLocationUpdate>() {
		@Override
		public ObjectsLocationUpdate createFromParcel(final Parcel in) {
			return new ObjectsLocationUpdate(in);
		}

		@Override
		public ObjectsLocationUpdate[] newArray(final int size) {
			return new ObjectsLocationUpdate[size];
		}
	};

	private ObjectsLocationUpdate(final Parcel in) {
		super(in);
	}
}
