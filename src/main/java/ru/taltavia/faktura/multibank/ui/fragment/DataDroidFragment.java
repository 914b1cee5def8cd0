package ru.taltavia.faktura.multibank.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.RequestManager;
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener;
import ru.taltavia.faktura.multibank.ui.dialog.ISimpleDialogListener;
import ru.taltavia.faktura.multibank.ui.dialog.SimpleDialogFragment;
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.listener.RequestListener;
import ru.taltavia.faktura.network.request.Request;

/**
 * Base of the screens that send requests. The progress of a request shows in the screen's view
 * state: in place of the content for an InsteadOfContentRequestListener, over it for an
 * OverContentRequestListener. Their errors come to showCustomErrorDialog.
 */
public abstract class DataDroidFragment extends BaseFragment implements ISimpleDialogListener {

    /**
     * The kinds of listener an error comes through: its message as a dialog over the content, or
     * in place of the content.
     */
    public static final int OVER_CONTENT = 0;
    public static final int INSTEAD_OF_CONTENT = 1;

    protected RequestManager requestManager = RequestManager.from();
    /**
     * The requests this screen sent. Their listeners are dropped with the screen's view.
     */
    protected List<Request> requestList = new ArrayList<>();

    /**
     * The screen's states; null for a screen that shows no progress.
     */
    public abstract ViewStateInterface getViewState();

    public void sendRequest(Request request) {
        sendRequest(request, true);
    }

    /**
     * showProgress false sends the request without showing its progress.
     */
    public void sendRequest(Request request, boolean showProgress) {
        if (!requestList.contains(request)) {
            requestList.add(request);
        }
        if (showProgress) {
            ViewStateInterface viewState = getViewState();
            for (RequestListener listener : request.getListeners()) {
                if (listener instanceof InsteadOfContentRequestListener) {
                    ViewStateInterface own = ((InsteadOfContentRequestListener<?>) listener).getViewState();
                    if (own != null) {
                        own.progressShow();
                    } else {
                        addProgress();
                    }
                } else if (listener instanceof OverContentRequestListener && viewState != null) {
                    viewState.setProgressAdd();
                }
            }
        }
        boolean tracked = false;
        for (RequestListener listener : request.getListeners()) {
            tracked |= listener instanceof ProgressListener;
        }
        if (!tracked) {
            request.addListener(new ProgressListener(request));
        }
        requestManager.execute(request);
    }

    /**
     * Shows the progress in place of the content for a request that is sent.
     */
    protected void addProgress() {
        ViewStateInterface viewState = getViewState();
        if (viewState != null) {
            viewState.progressShow();
        }
    }

    private void hideProgress(Request request) {
        for (RequestListener listener : request.getListeners()) {
            if (listener instanceof InsteadOfContentRequestListener) {
                ViewStateInterface own = ((InsteadOfContentRequestListener<?>) listener).getViewState();
                if (own != null) {
                    own.progressHide();
                }
            }
        }
        ViewStateInterface viewState = getViewState();
        if (viewState != null) {
            viewState.progressHide();
        }
    }

    /**
     * Added last to every request sent: ends its progress once the other listeners have the
     * outcome.
     */
    private class ProgressListener extends RequestListener {
        private final Request request;

        ProgressListener(Request request) {
            this.request = request;
        }

        @Override
        public void setBundle(Bundle resultData) {
            hideProgress(request);
        }

        @Override
        public void onError(Request request) {
            hideProgress(this.request);
        }
    }

    /**
     * True when none of the requests this screen sent is still running.
     */
    public boolean containsRequestsOnlyWithError() {
        for (Request request : requestList) {
            if (requestManager.isRequestInProgress(request)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the error a request ended with: with INSTEAD_OF_CONTENT in place of the content, with
     * a button that sends the request again, otherwise in a dialog. Screens override this for the
     * codes they handle themselves. Returns whether the error was handled.
     */
    public boolean showCustomErrorDialog(CustomRequestException ex, Request request, int typeListener) {
        String message = TextUtils.isEmpty(ex.getMessage()) ? getString(R.string.server_error_no_code) : ex.getMessage();
        ViewStateInterface viewState = getViewState();
        if (typeListener == INSTEAD_OF_CONTENT && viewState != null) {
            viewState.setOnRepeatClickListener(v -> sendRequest(request));
            viewState.setErrorShow(message);
        } else {
            SimpleDialogFragment.createBuilder(this)
                    .setMessage(message)
                    .show();
        }
        return true;
    }

    /**
     * A dialog with the message whose button comes back to onPositiveButtonClicked with the
     * request code.
     */
    public void showRequestErrorDialog(String message, int requestCode) {
        showRequestErrorDialog(message, requestCode, R.string.action_replay);
    }

    public void showRequestErrorDialog(String message, int requestCode, @StringRes int buttonText) {
        SimpleDialogFragment.createBuilder(this)
                .setMessage(message)
                .setPositiveButtonText(buttonText)
                .setTargetFragment(this, requestCode)
                .show();
    }

    @Override
    public boolean onPositiveButtonClicked(int requestCode, Bundle arguments) {
        return false;
    }

    @Override
    public boolean onCancelButtonClicked(int requestCode) {
        return false;
    }

    /**
     * The listener of the confirmation step of a payment this screen sends; null for a screen that
     * sends none.
     */
    public RequestListener getVerifyListener() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The outcomes of requests still running must not reach views that are gone.
        for (Request request : requestList) {
            request.removeListener();
        }
        requestList.clear();
    }
}
