package ru.taltavia.faktura.multibank.datamanager;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import ru.taltavia.faktura.multibank.util.FakturaApp;

/**
 * Fingerprint login: whether the device offers it and the PIN kept for it. The PIN is saved once
 * the user has confirmed it (PIN screen in verify mode) and dropped whenever the PIN changes or the
 * user turns fingerprint login off.
 */
public class FingerprintModule {

	private static final String PREF_SAVED_PIN = "fingerprintSavedPin";

	/**
	 * Whether the device has a fingerprint sensor with at least one enrolled finger. False without
	 * a context.
	 */
	public boolean available(Context context) {
		if (context == null) {
			return false;
		}
		FingerprintManagerCompat manager = FingerprintManagerCompat.from(context);
		return manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
	}

	/**
	 * Kept in the app's private preferences, like the instance id it goes with.
	 */
	public static void savePin(String pin) {
		FakturaApp.getPrefs().edit().putString(PREF_SAVED_PIN, pin).apply();
	}

	public static boolean hasSavedPin() {
		return FakturaApp.getPrefs().contains(PREF_SAVED_PIN);
	}

	public static void clearSavedPin() {
		FakturaApp.getPrefs().edit().remove(PREF_SAVED_PIN).apply();
	}
}
