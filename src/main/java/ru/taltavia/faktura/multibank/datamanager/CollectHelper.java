package ru.taltavia.faktura.multibank.datamanager;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import ru.taltavia.faktura.multibank.ui.fragment.signed_documents.SignedDocumentsViewModel;

/**
 * Asks for what the signing service takes from the device with the user's operations (the
 * location): startCollect(true) asks for the permission when it is not granted yet, and again
 * when the user comes back from the settings; startCollect(false) asks nothing.
 */
public class CollectHelper {

	private static final int REQUEST_LOCATION = 71;

	private final SignedDocumentsViewModel viewModel;
	private final Fragment fragment;

	public CollectHelper(SignedDocumentsViewModel viewModel, Fragment fragment) {
		this.viewModel = viewModel;
		this.fragment = fragment;
	}

	public void startCollect(boolean askPermission) {
		if (askPermission && ContextCompat.checkSelfPermission(fragment.requireContext(),
				Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
		}
	}

	/** A refusal is final for this screen: it is not asked again. */
	public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
	}

	/** Back from the system settings, where the user may have allowed the location. */
	public void onActivityResult(int requestCode) {
		if (requestCode == REQUEST_LOCATION) {
			startCollect(true);
		}
	}
}
