/*
 * A page showing the password-change string as its text and as the screen title. fromLogin makes
 * an instance without arguments, so the page is the same wherever it is opened from.
 */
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
 * The password change the server asks for at login (error 9): a page with its name.
 */
public class ChangePasswordFragment extends BaseFragment {

    public static Fragment fromLogin() {
        return new ChangePasswordFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plain, container, false);
        ((TextView) view.findViewById(R.id.plain_text)).setText(R.string.change_password);
        return view;
    }

    @Override
    public void setTitle() {
        setTitle(R.string.change_password);
    }
}
