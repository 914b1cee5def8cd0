package ru.taltavia.faktura.multibank.ui.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener;
import ru.taltavia.faktura.multibank.datamanager.NoPayAccountsException;
import ru.taltavia.faktura.multibank.datamanager.NoValidFormException;
import ru.taltavia.faktura.multibank.model.forms.FormLayout;
import ru.taltavia.faktura.multibank.ui.view.ViewState;
import ru.taltavia.faktura.network.request.Request;

/**
 * Base of the form screens: the layout holds the form ("form_layout") in its content and the send
 * button ("btn"). The screen loads what the form needs (requestData) and builds it (createForm
 * through checkForm); the button validates the form and sends createRequest, and a sent form shows
 * the confirmation and closes the screen.
 */
public abstract class FormFragment extends DataDroidFragment {

    protected ViewState viewsState;
    protected FormLayout formLayout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        viewsState = new ViewState(view, savedInstanceState, true);
        formLayout = view.findViewById(R.id.form_layout);
        view.findViewById(R.id.btn).setOnClickListener(v -> send());
        return view;
    }

    /**
     * After the screen's own onCreateView, so that the views it looks up there are set.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestData(savedInstanceState);
    }

    @Override
    public ViewState getViewState() {
        return viewsState;
    }

    /**
     * Loads what the form needs; the listener then calls checkForm.
     */
    protected abstract void requestData(Bundle savedInstanceState);

    protected abstract void createForm() throws NoPayAccountsException, NoValidFormException;

    protected abstract Request createRequest();

    @LayoutRes
    protected abstract int getLayout();

    /**
     * Builds the form and shows it; a form that cannot be built shows why in place of it.
     */
    protected void checkForm() {
        try {
            createForm();
            viewsState.setContentShow();
        } catch (NoPayAccountsException e) {
            viewsState.setErrorShow(R.string.no_pay_accounts);
        } catch (NoValidFormException e) {
            viewsState.setErrorShow(e.getMessage());
        }
    }

    private void send() {
        if (formLayout.validate()) {
            Request request = createRequest();
            request.addListener(new SendRequestListener(this));
            sendRequest(request);
        }
    }

    /**
     * The message shown once the form is sent; null closes the screen without one.
     */
    public String getConfirmMessage() {
        return null;
    }

    /**
     * The part of the confirmation message that is a link to onSpanClick; null for none.
     */
    public String getClickableSpanText() {
        return null;
    }

    public void onSpanClick() {
    }

    private void onSent() {
        String message = getConfirmMessage();
        if (message == null) {
            onBackPressed();
            return;
        }
        SpannableString text = new SpannableString(message);
        // The sent form closes with the confirmation.
        AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setMessage(text)
                .setPositiveButton(R.string.ok, null)
                .setOnDismissListener(d -> onBackPressed())
                .create();
        String spanText = getClickableSpanText();
        int start = TextUtils.isEmpty(spanText) ? -1 : message.indexOf(spanText);
        if (start >= 0) {
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The form closes first, so the link's screen opens over the one under it.
                    dialog.setOnDismissListener(null);
                    dialog.dismiss();
                    onBackPressed();
                    onSpanClick();
                }
            }, start, start + spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        dialog.show();
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private static class SendRequestListener extends OverContentRequestListener<FormFragment> {
        SendRequestListener(FormFragment fragment) {
            super(fragment);
        }

        @Override
        public void setBundle(Bundle resultData) {
            fragment.onSent();
        }
    }
}
