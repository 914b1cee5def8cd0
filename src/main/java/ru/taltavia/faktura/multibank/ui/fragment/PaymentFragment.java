package ru.taltavia.faktura.multibank.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.request.PayRequest;
import ru.taltavia.faktura.multibank.model.Warning;
import ru.taltavia.faktura.multibank.ui.dialog.SimpleDialogFragment;

/**
 * Base of the payment forms.
 */
public abstract class PaymentFragment extends DataDroidFragment {

    /**
     * The name the dialogs opened over the payment report it under in analytics.
     */
    public String getAnalyticsScreenName() {
        return getAnalyticsFragmentName();
    }

    /**
     * The outcome of a payment sent: the server's warnings to read, or that it is sent; an error
     * shows as a dialog over the form.
     */
    public static class ConfirmPaymentListener extends OverContentRequestListener<DataDroidFragment> {

        public ConfirmPaymentListener(DataDroidFragment fragment) {
            super(fragment);
        }

        @Override
        public void setBundle(Bundle resultData) {
            if (!fragment.isAdded()) {
                return;
            }
            ArrayList<Warning> warnings = resultData.getParcelableArrayList(PayRequest.BUNDLE_WARNINGS);
            SimpleDialogFragment.Builder dialog = SimpleDialogFragment.createBuilder(fragment);
            if (warnings != null && !warnings.isEmpty()) {
                ArrayList<String> messages = new ArrayList<>();
                for (Warning warning : warnings) {
                    messages.add(warning.getMessage());
                }
                dialog.setMessage(TextUtils.join("\n", messages));
            } else {
                dialog.setMessage(R.string.payment_sent);
            }
            dialog.show();
        }
    }
}
