package ru.taltavia.faktura.multibank.util.analytics;

import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The user's answers to permission requests.
 */
public final class PermissionAnalyticEvent {

	private PermissionAnalyticEvent() {
	}

	/**
	 * One event per permission asked, with the answer and the screen that asked.
	 */
	public static void sendPermissionEvent(String[] permissions, int[] grantResults, String fragmentName) {
		for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
			Bundle params = new Bundle();
			params.putString("permission", permissions[i]);
			params.putBoolean("granted", grantResults[i] == PackageManager.PERMISSION_GRANTED);
			params.putString("fragment_name", fragmentName);
			Analytics.logEvent("permission_result", params);
		}
	}
}
