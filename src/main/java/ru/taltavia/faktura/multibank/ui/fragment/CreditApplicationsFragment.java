/*
 * Builds one text from the variants answer stored in the arguments: its comment, then one line per
 * credit application with that application's number. The text is rebuilt from the arguments each
 * time the view is made. The class also holds the static step that turns an answer's entry into
 * what the single-application screen takes.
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
import ru.taltavia.faktura.multibank.model.creditvariants.CreditVariantsTO;

/**
 * The customer's credit applications from the variants answer: its comment and the applications' numbers.
 */
public class CreditApplicationsFragment extends BaseFragment {

    private static final String VARIANTS = "variants";

    public static Fragment newInstanceForNewCreditVariants(CreditVariantsTO variants) {
        CreditApplicationsFragment fragment = new CreditApplicationsFragment();
        Bundle bundle = new Bundle();
        // The whole answer is stored as a Parcelable, so the list survives the fragment being
        // restored.
        bundle.putParcelable(VARIANTS, variants);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The application of an answer's entry, as the application screen takes it.
     */
    public static CreditApplicationVariantTO convertToCreditApplication(CreditApplicationVariantTO variant) {
        return variant;
    }

    private String getText() {
        CreditVariantsTO variants = requireArguments().getParcelable(VARIANTS);
        // A null comment starts the text empty. For example, no comment and applications 5 and 7
        // give a line break, then the line for 5, then a line break, then the line for 7, so the
        // text begins with a blank line.
        StringBuilder text = new StringBuilder(variants.getComment() == null ? "" : variants.getComment());
        // An answer with no applications leaves only the comment.
        for (CreditApplicationVariantTO application : variants.getCreditApplications()) {
            text.append('\n').append(getString(R.string.credit_application_number, application.getPprId()));
        }
        return text.toString();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plain, container, false);
        ((TextView) view.findViewById(R.id.plain_text)).setText(getText());
        return view;
    }

    @Override
    public void setTitle() {
        setTitle(R.string.credit_applications);
    }
}
