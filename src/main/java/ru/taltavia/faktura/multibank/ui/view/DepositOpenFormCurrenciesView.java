package ru.taltavia.faktura.multibank.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

import ru.taltavia.faktura.multibank.model.DepositOpenFormTerm;

/**
 * The currencies part of the deposit-open form: one DepositOpenFormCurrencyView per currency of
 * the term; a tap picks the currency the sum is for.
 */
public class DepositOpenFormCurrenciesView extends LinearLayout {

    public interface ValidateDepositCurrencies {
        /**
         * A sum in one of the currencies is enough.
         */
        boolean isOnlyOneSumForOpenMulti();

        boolean isCapitalizationOnOtherAccount();
    }

    private int selected;

    public DepositOpenFormCurrenciesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The views are made again; the picked currency stays picked when it is still there.
     */
    public void setData(List<DepositOpenFormTerm> terms) {
        removeAllViews();
        for (int i = 0; i < terms.size(); i++) {
            DepositOpenFormCurrencyView view = new DepositOpenFormCurrencyView(getContext());
            view.setData(terms.get(i));
            final int index = i;
            view.setOnClickListener(v -> select(index));
            addView(view);
        }
        select(selected < terms.size() ? selected : 0);
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    /**
     * The picked currency; null while there is none.
     */
    public DepositOpenFormCurrencyView getSelectedView() {
        return (DepositOpenFormCurrencyView) getChildAt(selected);
    }

    /**
     * Shows each currency's error and tells whether there was none. When one sum is enough, a
     * currency left unfilled is no error as long as another one is filled.
     */
    public boolean validate(ValidateDepositCurrencies host) {
        boolean anyFilled = false;
        for (int i = 0; i < getChildCount(); i++) {
            anyFilled |= ((DepositOpenFormCurrencyView) getChildAt(i)).getDepositOpenFormTerm().getServiceTerm() != null;
        }
        boolean valid = true;
        for (int i = 0; i < getChildCount(); i++) {
            DepositOpenFormCurrencyView view = (DepositOpenFormCurrencyView) getChildAt(i);
            String error = null;
            if (!host.isOnlyOneSumForOpenMulti() || !anyFilled || view.getDepositOpenFormTerm().getServiceTerm() != null) {
                error = view.validateSum(host);
                if (error == null) {
                    error = view.validateAccounts(host);
                }
            }
            view.showValidateError(error);
            valid &= error == null;
        }
        return valid;
    }
}
