package ru.taltavia.faktura.multibank.datamanager;

import ru.taltavia.faktura.multibank.util.FakturaApp;

/**
 * State of the user's session: whether the user is logged in (kept in memory, so a new process
 * starts logged out) and the instance id the device is registered under (kept in the preferences).
 */
public final class Session {

	private static final String PREF_INSTANCE_ID = "instanceId";

	private static volatile boolean logged;

	private Session() {
	}

	public static boolean logged() {
		return logged;
	}

	/**
	 * Set on a successful login and cleared on logout.
	 */
	public static void setLogged(boolean logged) {
		Session.logged = logged;
	}

	/**
	 * Null while the device has none.
	 */
	public static String getInstanceId() {
		return FakturaApp.getPrefs().getString(PREF_INSTANCE_ID, null);
	}

	public static void setInstanceId(String instanceId) {
		FakturaApp.getPrefs().edit().putString(PREF_INSTANCE_ID, instanceId).apply();
	}

	public static void clearInstanceId() {
		FakturaApp.getPrefs().edit().remove(PREF_INSTANCE_ID).apply();
	}
}
