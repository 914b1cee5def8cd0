package ru.taltavia.faktura.multibank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.text_buffer_analytic.TextBufferAnalytic;

/**
 * The main page (first drawer item, first page after login): a page with its name. While it is on
 * top, a phone number or card number copied to the clipboard is offered for a payment.
 */
public class MainPageFragment extends BaseFragment {

    /**
     * The page is the same whether or not it follows a login.
     */
    public static Fragment newInstance(boolean afterLogin) {
        return new MainPageFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plain, container, false);
        ((TextView) view.findViewById(R.id.plain_text)).setText(R.string.main_page);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the page comes back, e.g. after the user has copied a number elsewhere.
        new TextBufferAnalytic(this).executeFromMain();
    }

    @Override
    public void setTitle() {
        setTitle(R.string.main_page);
    }
}
