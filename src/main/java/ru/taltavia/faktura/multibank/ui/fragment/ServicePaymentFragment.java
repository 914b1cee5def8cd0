/*
 * Shows the phone number passed to newInstanceWithPhone as the single text of the plain layout.
 * The number travels in the arguments under PHONE_KEY, so a re-created fragment reads it from
 * there again. The context parameter does not enter the bundle.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ru.taltavia.faktura.multibank.R;

/**
 * Payment for the mobile phone service of a number: a page with the number.
 */
public class ServicePaymentFragment extends BaseFragment {

    private static final String PHONE_KEY = "phone";

    public static Fragment newInstanceWithPhone(Context context, String phone) {
        Bundle args = new Bundle();
        args.putString(PHONE_KEY, phone);
        ServicePaymentFragment fragment = new ServicePaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plain, container, false);
        ((TextView) view.findViewById(R.id.plain_text)).setText(requireArguments().getString(PHONE_KEY));
        return view;
    }

    @Override
    public void setTitle() {
        setTitle(R.string.pay_phone);
    }
}
