// Stand-in for Firebase Crashlytics (a crash-reporting service that can't be had here): the
// members the app calls; reports go to the device log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

	private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
	private static final String TAG = "Crashlytics";

	public static FirebaseCrashlytics getInstance() {
		return INSTANCE;
	}

	public void recordException(Throwable throwable) {
		Log.e(TAG, "recorded", throwable);
	}

	public void log(String message) {
		Log.i(TAG, message);
	}
}
