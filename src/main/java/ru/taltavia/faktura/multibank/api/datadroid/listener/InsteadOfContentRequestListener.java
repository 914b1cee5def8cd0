package ru.taltavia.faktura.multibank.api.datadroid.listener;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment;
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.listener.RequestListener;
import ru.taltavia.faktura.network.request.Request;

/**
 * A listener whose request replaces the fragment's content while it runs (DataDroidFragment
 * sendRequest shows the progress); an error shows in place of the content, with a button that sends
 * the request again.
 */
public abstract class InsteadOfContentRequestListener<F extends DataDroidFragment> extends RequestListener {

	protected final F fragment;
	private final ViewStateInterface viewState;

	/**
	 * viewState shows the progress instead of the fragment's own; null for the fragment's.
	 */
	public InsteadOfContentRequestListener(F fragment, ViewStateInterface viewState) {
		this.fragment = fragment;
		this.viewState = viewState;
	}

	/**
	 * The state given to the constructor; null for the fragment's.
	 */
	public ViewStateInterface getViewState() {
		return viewState;
	}

	@Override
	public void onRequestConnectionError(Request request, String appErrorMessage) {
		super.onRequestConnectionError(request, appErrorMessage);
		if (fragment.isAdded()) {
			fragment.showCustomErrorDialog(new CustomRequestException(-101,
					fragment.getString(R.string.error_no_network), null), request, DataDroidFragment.INSTEAD_OF_CONTENT);
		}
	}

	@Override
	public void onRequestCustomError(Request request, CustomRequestException exception) {
		super.onRequestCustomError(request, exception);
		if (fragment.isAdded()) {
			fragment.showCustomErrorDialog(exception, request, DataDroidFragment.INSTEAD_OF_CONTENT);
		}
	}
}
