/*
 * Shows the phone number for a faster payments transfer as the single text of the plain layout.
 * Both factories put only the phone into the arguments under PHONE_KEY, and onCreateView reads it
 * back from there.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment;

/**
 * Transfer through the faster payments system (SBP) to a phone number: a page with the number.
 */
public class FpsFragment extends BaseFragment {

    private static final String PHONE_KEY = "phone";

    /**
     * Delegates with fromBuffer set to false.
     */
    public static Fragment newInstance(String phone, boolean fromQr) {
        return newInstance(phone, fromQr, false);
    }

    /**
     * Neither fromQr nor fromBuffer is stored, so they leave the page unchanged.
     */
    public static Fragment newInstance(String phone, boolean fromQr, boolean fromBuffer) {
        Bundle args = new Bundle();
        args.putString(PHONE_KEY, phone);
        FpsFragment fragment = new FpsFragment();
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
        setTitle(R.string.fps);
    }
}
