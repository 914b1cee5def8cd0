/*
 * newInstance puts the payment into the arguments as a Parcelable, so it comes back when the
 * dialog is recreated. onCreateDialog reads the payment back and stacks four PropsView rows in a
 * vertical layout: the date, then the amount, principal and interest sums. That layout is shown in
 * an AlertDialog whose single OK button only closes it.
 */
package ru.taltavia.faktura.multibank.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.LoanSchedulePayment;
import ru.taltavia.faktura.multibank.ui.view.PropsView;

/**
 * One payment of a loan schedule: its date, amount, principal and interest.
 */
public class DetailSchedulePaymentDialog extends DialogFragment {
    private static final String PAYMENT_KEY = "payment_key";

    public static DialogFragment newInstance(LoanSchedulePayment payment) {
        DetailSchedulePaymentDialog dialog = new DetailSchedulePaymentDialog();
        Bundle arguments = new Bundle();
        arguments.putParcelable(PAYMENT_KEY, payment);
        dialog.setArguments(arguments);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only newInstance sets this argument, and requireArguments throws if no arguments were
        // set at all.
        LoanSchedulePayment payment = requireArguments().getParcelable(PAYMENT_KEY);
        LinearLayout props = new LinearLayout(requireContext());
        props.setOrientation(LinearLayout.VERTICAL);
        // The padding is three times the small padding, applied to the sides and top with none at
        // the bottom. For example, a small padding of 8 px gives 24 px.
        int padding = getResources().getDimensionPixelSize(R.dimen.padding_small) * 3;
        props.setPadding(padding, padding, padding, 0);
        // Only the date row passes true as the third PropsView argument; the three sum rows pass
        // false.
        new PropsView(props, false, true).setValues(R.string.loan_payment_date, payment.getDate());
        // The sums are passed with a null currency.
        new PropsView(props, false, false).setSum(getString(R.string.loan_payment), payment.getAmount(), null);
        new PropsView(props, false, false).setSum(getString(R.string.loan_principal), payment.getPrincipalAmount(), null);
        new PropsView(props, false, false).setSum(getString(R.string.loan_interest), payment.getInterestAmount(), null);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.loan_payment)
                .setView(props)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
