package ru.taltavia.faktura.multibank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ru.taltavia.faktura.multibank.R;

/**
 * Transfer to another customer by phone number: a page with the number.
 */
public class TransferByPhoneFragment extends BaseFragment {

    private static final String PHONE_KEY = "phone";

    public static Fragment newInstance(String phone) {
        Bundle args = new Bundle();
        args.putString(PHONE_KEY, phone);
        TransferByPhoneFragment fragment = new TransferByPhoneFragment();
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
        setTitle(R.string.transfer_to_other_by_phone);
    }
}
