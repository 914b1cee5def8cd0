/*
 * Loads the deposit open form when the view is made, fills the currency blocks from the first
 * product's terms, and keeps the returned accounts so they can be matched by currency. The check
 * button writes the typed sum and the matching account into the selected block's term. When all
 * blocks validate, it sends the form request again with that currency and sum. Every answer goes
 * through the same FormListener to setForm, which carries each term's chosen values over by
 * currency, so a reload keeps what was typed.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.request.GetDepositOpenFormRequest;
import ru.taltavia.faktura.multibank.model.Account;
import ru.taltavia.faktura.multibank.model.Currency;
import ru.taltavia.faktura.multibank.model.DepositOpenFormTerm;
import ru.taltavia.faktura.multibank.model.DepositOpenServiceForm;
import ru.taltavia.faktura.multibank.ui.view.DepositOpenFormCurrenciesView;
import ru.taltavia.faktura.multibank.ui.view.DepositOpenFormCurrencyView;
import ru.taltavia.faktura.multibank.ui.view.ViewState;
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface;

/**
 * Opening a deposit: the open form of the bank's deposit product, one currency block per currency
 * of its term. The sum typed goes to the picked currency, written off, with interest and return
 * to the customer's account in that currency; a valid sum brings the server's income for it.
 */
public class DepositProductsFragment extends DataDroidFragment implements DepositOpenFormCurrenciesView.ValidateDepositCurrencies {

    private ViewState viewState;
    private DepositOpenFormCurrenciesView currenciesView;
    /**
     * The terms currently shown, one per currency block. They are replaced on each answer after
     * their chosen values are copied over.
     */
    private final List<DepositOpenFormTerm> terms = new ArrayList<>();
    /**
     * The accounts from the latest answer, searched by accountIn.
     */
    private final List<Account> accounts = new ArrayList<>();

    public static Fragment newFragmentForOpenDeposit() {
        return new DepositProductsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deposit_open, container, false);
        viewState = new ViewState(view, savedInstanceState, true);
        currenciesView = view.findViewById(R.id.deposit_currencies);
        view.findViewById(R.id.deposit_check).setOnClickListener(v -> check());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request is sent here, after onCreateView has made viewState, so its progress has a
        // place to show. Each view made again sends it once more.
        sendRequest(new GetDepositOpenFormRequest(null, null).addListener(new FormListener(this)));
    }

    /**
     * Puts the typed sum (none when empty) in the picked currency and checks the form; a valid
     * form asks the server for the income.
     */
    private void check() {
        // If no currency block is picked, nothing is checked or sent.
        DepositOpenFormCurrencyView selected = currenciesView.getSelectedView();
        if (selected == null) {
            return;
        }
        // A comma is turned into a dot, so "1500,50" is parsed by Double.valueOf as 1500.5.
        String text = ((EditText) requireView().findViewById(R.id.deposit_sum)).getText().toString().replace(',', '.');
        Double amount = null;
        try {
            // An empty field and an unparsable one such as "abc" both leave the sum null.
            amount = TextUtils.isEmpty(text) ? null : Double.valueOf(text);
        } catch (NumberFormatException ignored) {
            // not a number: no sum
        }
        DepositOpenFormTerm term = selected.getDepositOpenFormTerm();
        // The result is null when the customer has no account in that currency.
        Account account = accountIn(term.getCurrency());
        // The same account is given for all three roles of the term.
        term.setServiceTerm(new DepositOpenServiceForm.Term(amount, account, account, account));
        selected.update();
        // This screen is passed as the interface whose answers, such as isOnlyOneSumForOpenMulti,
        // the blocks' check receives.
        if (currenciesView.validate(this)) {
            // The answer replaces the form through setForm, and the term just filled keeps its
            // values by currency.
            sendRequest(new GetDepositOpenFormRequest(term.getCurrency(), amount).addListener(new FormListener(this)));
        }
    }

    private Account accountIn(Currency currency) {
        for (Account account : accounts) {
            // The first account with an equal currency is chosen. A null currency matches no
            // account.
            if (currency != null && currency.equals(account.getCurrency())) {
                return account;
            }
        }
        return null;
    }

    /**
     * Shows the first product of the answer; the sums chosen before stay with their currencies.
     */
    private void setForm(JSONObject form) {
        // The accounts are replaced on every answer; a missing array leaves the list empty.
        accounts.clear();
        JSONArray accountsJson = form.optJSONArray("accounts");
        for (int i = 0; accountsJson != null && i < accountsJson.length(); i++) {
            accounts.add(Account.parse(accountsJson.optJSONObject(i)));
        }
        JSONArray products = form.optJSONArray("products");
        // Only the first product is used. With no products, the product is null, no terms are
        // shown and the name is cleared.
        JSONObject product = products == null ? null : products.optJSONObject(0);
        // The old terms are copied before clearing, because the loop below reads their chosen
        // values.
        List<DepositOpenFormTerm> chosen = new ArrayList<>(terms);
        terms.clear();
        JSONArray termsJson = product == null ? null : product.optJSONArray("terms");
        for (int i = 0; termsJson != null && i < termsJson.length(); i++) {
            DepositOpenFormTerm term = DepositOpenFormTerm.parse(termsJson.optJSONObject(i));
            for (DepositOpenFormTerm old : chosen) {
                // If several old terms share a currency, the last one's values win.
                if (old.getCurrency() != null && old.getCurrency().equals(term.getCurrency())) {
                    term.setServiceTerm(old.getServiceTerm());
                }
            }
            terms.add(term);
        }
        ((TextView) requireView().findViewById(R.id.deposit_name)).setText(product == null ? null : product.optString("name"));
        // The blocks are rebuilt from the new terms with their carried-over values.
        currenciesView.setData(terms);
    }

    @Override
    public boolean isOnlyOneSumForOpenMulti() {
        // True when the product offers more than one currency.
        return terms.size() > 1;
    }

    /**
     * The form pays the interest to an account, the same one it writes off.
     */
    @Override
    public boolean isCapitalizationOnOtherAccount() {
        return true;
    }

    @Override
    public ViewStateInterface getViewState() {
        return viewState;
    }

    @Override
    public void setTitle() {
        setTitle(R.string.open_deposit);
    }

    private static class FormListener extends InsteadOfContentRequestListener<DepositProductsFragment> {
        FormListener(DepositProductsFragment fragment) {
            // The null view state makes sendRequest show the progress in place of the fragment's
            // content through addProgress.
            super(fragment, null);
        }

        @Override
        public void setBundle(Bundle resultData) {
            try {
                // The answer is read as a string stored under the request's URL.
                fragment.setForm(new JSONObject(resultData.getString(GetDepositOpenFormRequest.URL)));
            } catch (JSONException e) {
                // Cannot happen: the text was written by JSONObject.toString.
            }
            // The content is shown after setForm, even if the answer could not be parsed.
            fragment.viewState.setContentShow();
        }
    }
}
