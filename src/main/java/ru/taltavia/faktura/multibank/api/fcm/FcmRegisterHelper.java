package ru.taltavia.faktura.multibank.api.fcm;

import android.content.Context;

import ru.taltavia.faktura.multibank.util.FakturaApp;

/**
 * Push notifications (Firebase Cloud Messaging) of the app.
 */
public class FcmRegisterHelper {

	private static final String PREF_PUSH_ENABLED = "test_pek";

	private FcmRegisterHelper() {
	}

	/**
	 * Push messages need Google Play services, which this build does not have.
	 */
	public static boolean checkPlayServicesAvailable(Context context) {
		return false;
	}

	/**
	 * Whether push messages are switched on; the tester screen switches them.
	 */
	public static boolean pushEnabled(Context context) {
		return FakturaApp.getPrefs().getBoolean(PREF_PUSH_ENABLED, false);
	}
}
