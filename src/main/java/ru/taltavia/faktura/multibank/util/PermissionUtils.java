package ru.taltavia.faktura.multibank.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.ui.fragment.EntryFragment;

/**
 * Runtime permissions. The location is asked for on the login screen; login goes on whatever the
 * user answers.
 */
public final class PermissionUtils {

	private static final int REQUEST_LOCATION = 501;
	private static final int REQUEST_SAFE_ACTION = 502;

	private static final String[] LOCATION = {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION
	};

	private PermissionUtils() {
	}

	/**
	 * Asks for the location unless it is granted; the answer goes to the activity.
	 */
	public static void requestLocation(FragmentActivity activity) {
		if (activity == null) {
			return;
		}
		String[] missing = missing(activity, LOCATION);
		if (missing.length > 0) {
			ActivityCompat.requestPermissions(activity, missing, REQUEST_LOCATION);
		}
	}

	/**
	 * Runs the screen's action at once when the permissions it uses are granted; otherwise asks for
	 * them first, and onRequestPermissionsResult runs the action after the answer.
	 */
	public static void safeCalledAction(EntryFragment fragment) {
		String[] missing = missing(fragment.requireContext(), LOCATION);
		if (missing.length == 0) {
			fragment.action();
		} else {
			fragment.requestPermissions(missing, REQUEST_SAFE_ACTION);
		}
	}

	/**
	 * Runs the action safeCalledAction held back, granted or not.
	 */
	public static void onRequestPermissionsResult(Fragment fragment, int requestCode, int[] grantResults) {
		if (requestCode == REQUEST_SAFE_ACTION && fragment instanceof EntryFragment) {
			((EntryFragment) fragment).action();
		}
	}

	private static String[] missing(Context context, String[] permissions) {
		List<String> missing = new ArrayList<>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		return missing.toArray(new String[0]);
	}
}
