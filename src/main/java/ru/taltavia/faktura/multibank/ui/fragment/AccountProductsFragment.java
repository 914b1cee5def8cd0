/*
 * Shows the open-account string in the shared plain layout and sets the same string as the screen
 * title.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.taltavia.faktura.multibank.R;

/**
 * Account products that can be opened (showcase): a page with its name.
 */
public class AccountProductsFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plain, container, false);
        ((TextView) view.findViewById(R.id.plain_text)).setText(R.string.open_account);
        return view;
    }

    /**
     * Replaces BaseFragment's app-name title with the open-account string each time the activity
     * brings this screen on top.
     */
    @Override
    public void setTitle() {
        setTitle(R.string.open_account);
    }
}
