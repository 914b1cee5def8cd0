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
 * Credit products (showcase): a page with its name.
 */
public class CreditProductsFragment extends BaseFragment {

    /**
     * The screen for the bank's external credit form; the app knows no address of that form, so
     * it is the same page.
     */
    public static Fragment newInstanceUrl() {
        return new CreditProductsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plain, container, false);
        ((TextView) view.findViewById(R.id.plain_text)).setText(R.string.credit_products);
        return view;
    }

    @Override
    public void setTitle() {
        setTitle(R.string.credit_products);
    }
}
