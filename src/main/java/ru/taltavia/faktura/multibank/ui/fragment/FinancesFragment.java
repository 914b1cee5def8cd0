/*
 * Requests the user's products and lists them in one vertical container. The first section is an
 * accounts header, with each account followed by the cards of every one of its limits. Deposits
 * and loans come next, each under a header shown only when that list is not empty. The request's
 * listener hands the parcelled ProductsInfo to setData, which rebuilds the list and then switches
 * the view state to its content. Each row shows the product's pay name, its total sum with
 * currency and its number, and a loan row opens that loan's details.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.request.GetFinancesRequest;
import ru.taltavia.faktura.multibank.model.Account;
import ru.taltavia.faktura.multibank.model.Card;
import ru.taltavia.faktura.multibank.model.Deposit;
import ru.taltavia.faktura.multibank.model.Limit;
import ru.taltavia.faktura.multibank.model.Loan;
import ru.taltavia.faktura.multibank.model.PayProduct;
import ru.taltavia.faktura.multibank.model.ProductsInfo;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductDetailFragment;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;
import ru.taltavia.faktura.multibank.ui.view.ViewState;

/**
 * The user's finances (drawer item): accounts with their cards, deposits and loans, a row each
 * with name and balance. A loan row opens the loan's details.
 */
public class FinancesFragment extends DataDroidFragment {

    private ViewState viewState;
    private LinearLayout content;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finances, container, false);
        viewState = new ViewState(view, savedInstanceState, true);
        content = view.findViewById(R.id.content);
        // Sent from onCreateView, so the list is requested again each time the view is created.
        sendRequest(GetFinancesRequest.newAccountsRequestWithoutCache().addListener(new FinancesRequestListener(this)));
        return view;
    }

    private void setData(ProductsInfo products) {
        // Cleared first, so a repeated answer replaces the rows instead of appending to them.
        content.removeAllViews();
        // The accounts header is always added, even with no accounts; the deposit and loan headers
        // are not.
        addHeader(R.string.finances_accounts);
        for (Account account : products.getAccounts()) {
            addRow(account);
            for (Limit limit : account.getLimits()) {
                for (Card card : limit.getCards()) {
                    addRow(card);
                }
            }
        }
        if (!products.deposits.isEmpty()) {
            addHeader(R.string.finances_deposits);
        }
        for (Deposit deposit : products.deposits) {
            addRow(deposit);
        }
        if (!products.loans.isEmpty()) {
            addHeader(R.string.finances_loans);
        }
        for (Loan loan : products.loans) {
            // Each loop pass captures its own loan, so every row opens the details of its own
            // loan.
            addRow(loan).setOnClickListener(v -> innerClick(ProductDetailFragment.newInstance(loan)));
        }
        viewState.setContentShow();
    }

    private void addHeader(@StringRes int title) {
        TextView header = new TextView(getContext());
        header.setText(title);
        header.setTextColor(getResources().getColor(R.color.app_blue_2));
        // Twice the small padding on the left, top and right, and none below, so the header sits
        // on its rows.
        int padding = getResources().getDimensionPixelSize(R.dimen.padding_small) * 2;
        header.setPadding(padding, padding, padding, 0);
        content.addView(header);
    }

    private View addRow(PayProduct product) {
        // Inflating with content as parent gives the row content's layout params; the row is added
        // only after its texts are set.
        View row = getLayoutInflater().inflate(R.layout.item_row, content, false);
        ((TextView) row.findViewById(R.id.left_top)).setText(product.getPayName());
        ((SumTextView) row.findViewById(R.id.right_top)).setSum(product.getTotalSum(), product.getCurrency());
        ((TextView) row.findViewById(R.id.left_bottom)).setText(product.getNumber());
        content.addView(row);
        // Returned so that a caller can attach a click listener, as the loan rows do.
        return row;
    }

    @Override
    public ViewState getViewState() {
        return viewState;
    }

    @Override
    public void setTitle() {
        setTitle(R.string.finances);
    }

    private static class FinancesRequestListener extends InsteadOfContentRequestListener<FinancesFragment> {
        FinancesRequestListener(FinancesFragment fragment) {
            super(fragment, null);
        }

        @Override
        public void setBundle(Bundle data) {
            fragment.setData(data.getParcelable(GetFinancesRequest.BUNDLE_EXTRA_PRODUCT_RESPONSE));
        }
    }
}
