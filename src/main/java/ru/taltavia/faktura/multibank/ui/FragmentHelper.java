package ru.taltavia.faktura.multibank.ui;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Tags of the screens and queries of the back stack. Every screen is added under its class's simple
 * name, which is also the name of its back stack entry.
 */
public final class FragmentHelper {

	private FragmentHelper() {
	}

	public static String getTag(Fragment fragment) {
		return getTag(fragment.getClass());
	}

	public static String getTag(Class<?> fragmentClass) {
		return fragmentClass.getSimpleName();
	}

	/**
	 * The screen of the last back stack entry, the one on top; null with an empty back stack.
	 */
	public static Fragment getLastInBackStack(FragmentManager manager) {
		int count = manager.getBackStackEntryCount();
		if (count == 0) {
			return null;
		}
		return manager.findFragmentByTag(manager.getBackStackEntryAt(count - 1).getName());
	}

	/**
	 * Whether a dialog is on screen.
	 */
	public static boolean hasOpenedDialogs(FragmentManager manager) {
		for (Fragment fragment : manager.getFragments()) {
			if (fragment instanceof DialogFragment) {
				Dialog dialog = ((DialogFragment) fragment).getDialog();
				if (dialog != null && dialog.isShowing()) {
					return true;
				}
			}
		}
		return false;
	}
}
