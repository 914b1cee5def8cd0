package ru.taltavia.faktura.multibank.ui.fragment;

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
}
