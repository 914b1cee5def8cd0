/*
 * Shows the number of the credit application held in the arguments, formatted with the
 * application-number string, under the credit-application title. The application is read back from
 * the arguments each time the view is made.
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
import ru.taltavia.faktura.multibank.model.creditvariants.CreditApplicationVariantTO;

/**
 * One credit application: its number.
 */
public class CreditApplicationFragment extends BaseFragment {

    private static final String APPLICATION = "application";

    public static Fragment newInstance(CreditApplicationVariantTO application, boolean fromList) {
        CreditApplicationFragment fragment = new CreditApplicationFragment();
        Bundle bundle = new Bundle();
        // The application is stored as a Parcelable in the arguments, so it comes back when the
        // fragment is restored.
        bundle.putParcelable(APPLICATION, application);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getParcelable is cast straight to the application type; a missing entry would make
        // getPprId fail.
        View view = inflater.inflate(R.layout.fragment_plain, container, false);
        ((TextView) view.findViewById(R.id.plain_text)).setText(getString(R.string.credit_application_number, ((CreditApplicationVariantTO) requireArguments().getParcelable(APPLICATION)).getPprId()));
        return view;
    }

    @Override
    public void setTitle() {
        setTitle(R.string.credit_application);
    }
}
