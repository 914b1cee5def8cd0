package ru.taltavia.faktura.multibank.api.datadroid.listener;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.listener.RequestListener;
import ru.taltavia.faktura.network.request.Request;

/**
 * A listener whose request shows its progress over the fragment's content, which stays on screen
 * (DataDroidFragment sendRequest shows it); an error shows as a dialog.
 */
public abstract class OverContentRequestListener<F extends DataDroidFragment> extends RequestListener {

	protected final F fragment;

	public OverContentRequestListener(F fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRequestConnectionError(Request request, String appErrorMessage) {
		super.onRequestConnectionError(request, appErrorMessage);
		if (fragment.isAdded()) {
			fragment.showCustomErrorDialog(new CustomRequestException(-101,
					fragment.getString(R.string.error_no_network), null), request, DataDroidFragment.OVER_CONTENT);
		}
	}

	@Override
	public void onRequestCustomError(Request request, CustomRequestException exception) {
		super.onRequestCustomError(request, exception);
		if (fragment.isAdded()) {
			fragment.showCustomErrorDialog(exception, request, DataDroidFragment.OVER_CONTENT);
		}
	}
}
