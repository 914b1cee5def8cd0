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
 * The activation of the device by push the server asks for at login (errors 11, 12): a page with
 * its name. The details of the error are its arguments.
 */
public class PushActivateFragment extends BaseFragment {

    public static Fragment newInstance(Bundle details) {
        PushActivateFragment fragment = new PushActivateFragment();
        fragment.setArguments(details);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plain, container, false);
        ((TextView) view.findViewById(R.id.plain_text)).setText(R.string.push_activate);
        return view;
    }

    @Override
    public void setTitle() {
        setTitle(R.string.push_activate);
    }
}
