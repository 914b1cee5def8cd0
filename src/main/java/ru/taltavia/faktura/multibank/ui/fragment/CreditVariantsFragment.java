/*
 * Shows one credit application taken from the variants answer: its number on the first line and
 * its credit variant on the second. The answer and the position inside its application list both
 * come from the arguments, and the text is rebuilt from them each time the view is made.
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
 * The variant offered for a credit application: the application's number and the variant.
 */
public class CreditVariantsFragment extends BaseFragment {

    private static final String VARIANTS = "variants";
    private static final String POSITION = "position";

    public static Fragment newInstance(CreditVariantsTO variants, int position, boolean fromList, long pprId) {
        CreditVariantsFragment fragment = new CreditVariantsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(VARIANTS, variants);
        // The position indexes the answer's application list; only the answer and this position
        // are stored in the arguments.
        bundle.putInt(POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String getText() {
        CreditVariantsTO variants = requireArguments().getParcelable(VARIANTS);
        // A position outside the list makes List.get throw, so the caller must pass an index of an
        // existing application.
        CreditApplicationVariantTO application = variants.getCreditApplications().get(requireArguments().getInt(POSITION));
        // The variant is joined as text through string concatenation, so a null variant shows as
        // the word null.
        return getString(R.string.credit_application_number, application.getPprId()) + "\n" + application.getCreditVariant();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plain, container, false);
        ((TextView) view.findViewById(R.id.plain_text)).setText(getText());
        return view;
    }

    @Override
    public void setTitle() {
        setTitle(R.string.credit_variants);
    }
}
