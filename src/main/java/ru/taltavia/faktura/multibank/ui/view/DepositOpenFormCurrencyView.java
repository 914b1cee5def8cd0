/*
 * Shows one currency option of a deposit-opening form and checks what was entered for it. Each
 * view inflates its layout once in init and wraps it in a TermHolder, which renders a
 * DepositOpenFormTerm: rate, periods, amount, expected income, and a line for the sum charged from
 * the chosen account when that differs. setData stores the term as a tag, and the validate methods
 * and update read it back, so setData must come first. Validation returns a message or null, and
 * showValidateError switches the frame between the normal and error backgrounds. The host's flags
 * choose the message wording.
 */
package ru.taltavia.faktura.multibank.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.Currency;
import ru.taltavia.faktura.multibank.model.DepositOpenFormTerm;
import ru.taltavia.faktura.multibank.model.DepositOpenServiceForm;
import ru.taltavia.faktura.multibank.model.ProfitabilityInfo;
import ru.taltavia.faktura.multibank.ui.adapter.DepositProductsAdapter;
import ru.taltavia.faktura.multibank.util.NumberUtils;
import ru.taltavia.faktura.multibank.util.UiUtils;

public class DepositOpenFormCurrencyView extends FrameLayout {
    private TermHolder holder;
    public DepositOpenFormCurrencyView(Context context) {
        super(context);
        init(context);
    }
    public DepositOpenFormCurrencyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public DepositOpenFormCurrencyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.deposit_product_open_term, this);
        // The holder is built over this view, and getDepositOpenFormTerm reads the tag from this
        // view, so the tag written through holder.itemView must land on this view.
        holder = new TermHolder(this);
    }

    /**
     * Renders the term first, then keeps it as a tag so that later validate and update calls can
     * reach it without a separate field.
     */
    public void setData(DepositOpenFormTerm term) {
        holder.setData(term);
        holder.itemView.setTag(R.id.tag_open_deposit_term, term);
    }

    public DepositOpenFormTerm getDepositOpenFormTerm() {
        return (DepositOpenFormTerm) getTag(R.id.tag_open_deposit_term);
    }

    /**
     * Returns null when an amount is set and within its bounds, otherwise a message. The host's
     * isOnlyOneSumForOpenMulti flag chooses between wording that asks for at least one currency
     * and the generic wording.
     */
    public String validateSum(DepositOpenFormCurrenciesView.ValidateDepositCurrencies currenciesViewHost) {
        // setData must have run before this call, otherwise the term here is null.
        DepositOpenFormTerm depositOpenFormTerm = getDepositOpenFormTerm();
        DepositOpenServiceForm.Term term = depositOpenFormTerm.getServiceTerm();
        Currency currency = depositOpenFormTerm.getCurrency();
        Double minDepositAmount = depositOpenFormTerm.getMinDepositAmount();
        Double maxDepositAmount = depositOpenFormTerm.getMaxDepositAmount();
        Currency minDepositCurrency = depositOpenFormTerm.getMinDepositCurrency();
        Currency maxDepositCurrency = depositOpenFormTerm.getMaxDepositCurrency();

        if (term == null) {
            return getContext().getString(currenciesViewHost.isOnlyOneSumForOpenMulti() ?
                    R.string.check_for_at_least_one_currency : R.string.check_form);
        }
        // Each bound is checked only when it is set and its currency equals the term's currency.
        // With a minimum of 1000 in the same currency, an amount of 500 fails; a minimum set in
        // another currency is ignored. The comparisons are strict, so an amount equal to a bound
        // passes.
        if (term.getAmount() == null
                || currency != null && minDepositAmount != null && currency.equals(minDepositCurrency) && term.getAmount() < minDepositAmount
                || currency != null && maxDepositAmount != null && currency.equals(maxDepositCurrency) && term.getAmount() > maxDepositAmount) {
            return getContext().getString(currenciesViewHost.isOnlyOneSumForOpenMulti() ?
                    R.string.specify_correct_amount_of_deposit_at_least_one_currency : R.string.specify_correct_amount_of_deposit);
        }
        return null;
    }

    /**
     * Checks the accounts in a fixed order and returns the first problem it finds. It checks the
     * write-off account when an amount is entered, then the interest account when the host wants
     * capitalization to another account and such accounts exist, then the return account when any
     * exist.
     */
    public String validateAccounts(DepositOpenFormCurrenciesView.ValidateDepositCurrencies currenciesViewHost) {
        DepositOpenFormTerm depositOpenFormTerm = getDepositOpenFormTerm();
        DepositOpenServiceForm.Term term = depositOpenFormTerm.getServiceTerm();

        if (term == null) {
            return getContext().getString(currenciesViewHost.isOnlyOneSumForOpenMulti() ?
                    R.string.check_for_at_least_one_currency : R.string.check_form);
        }

        // A missing write-off account is an error only when an amount was entered; with no amount
        // this check passes.
        if (term.getAccountForOpen() == null && term.getAmount() != null) {
            return getContext().getString(R.string.check_correctness_of_write_off_account);
        }
        if (currenciesViewHost.isCapitalizationOnOtherAccount() && term.getAccountForPercent() == null
                && depositOpenFormTerm.hasAccountsForPercent()) {
            return getContext().getString(R.string.check_correctness_of_account_for_interest);
        }
        if (term.getAccountForReturn() == null && depositOpenFormTerm.hasAccountsForReturn()) {
            return getContext().getString(R.string.check_correctness_of_account_for_deposit_return);
        }
        return null;
    }

    /**
     * A null or empty error restores the normal border and clears the text. isShowError then
     * reports false, because it looks only at the text length.
     */
    public void showValidateError(String error) {
        if (TextUtils.isEmpty(error)) {
            UiUtils.setBackgroundResource(holder.currencyLayout, R.drawable.selectable_square_border_bg);
            holder.errorText.setText(null);
        } else {
            UiUtils.setBackgroundResource(holder.currencyLayout, R.drawable.selectable_square_error_bg);
            holder.errorText.setText(error);
        }
    }

    public void update() {
        // Guards against a call made before init has created the holder.
        if (holder == null) return;
        holder.setData(getDepositOpenFormTerm());
    }

    public boolean isShowError() {
        return holder.errorText.getText().length() > 0;
    }

    /**
     * Extends the shared deposit-currency holder with the form's extra views: the charge line, the
     * bordered frame and the error text. It also relabels the rate title.
     */
    public static class TermHolder extends DepositProductsAdapter.CurrencyDepositHolder {
        SumTextView sumForOpen;
        View currencyLayout;
        TextView errorText;
        TermHolder(View itemView) {
            super(itemView);
            ((TextView) itemView.findViewById(R.id.rate_title)).setText(R.string.rate);
            sumForOpen = itemView.findViewById(R.id.sum_for_open);
            errorText = itemView.findViewById(R.id.error_text);
            currencyLayout = itemView.findViewById(R.id.currency_layout);
            // Starts with the normal border, so the view looks unvalidated until showValidateError
            // runs.
            UiUtils.setBackgroundResource(currencyLayout, R.drawable.selectable_square_border_bg);
        }

        /**
         * Fills the base fields first, then sets the sum title and the charge line from the
         * selected amount and the chosen account.
         */
        public void setData(DepositOpenFormTerm term) {
            Double depositSum = term.getSelectedDepositAmount();

            Currency depositCurrency = term.getCurrency();
            super.setData(depositCurrency, term.getRate(), term.getPeriods(), depositSum, depositCurrency);
            // Only the income amount is passed; the other two ProfitabilityInfo arguments are
            // null.
            ProfitabilityInfo profitabilityInfo = new ProfitabilityInfo(null, null, term.getAmountOfIncome());
            setIncomeText(profitabilityInfo, depositCurrency);

            // With no amount yet, the title prompts for input and may wrap to several lines. Once
            // an amount exists, it becomes a one-line label.
            if (depositSum == null) {
                sumTitle.setText(R.string.enter_deposit_sum);
                sumTitle.setSingleLine(false);
            } else {
                sumTitle.setText(R.string.sum_of_deposit);
                sumTitle.setSingleLine(true);
            }

            String sumForOpenText = null;
            Currency accountCurrency = term.getSelectedAccountForOpenCurrency();
            Double entryAmount = term.getEntryAmount();
            // The charge line is built only when an amount is chosen. There are three outcomes: no
            // line, the note for opening without an initial payment, or the exchange line.
            if (depositSum != null) {
                String accountCode = accountCurrency == null ? null : accountCurrency.getCode();
                // An account is selected but its currency has no code, and this case is shown as
                // opening without an initial payment.
                if (TextUtils.isEmpty(accountCode) && term.getSelectedAccountForOpen() != null) {
                    sumForOpenText = sumForOpen.getContext().getString(R.string.without_initial_payment);
                } else if (entryAmount != null && !NumberUtils.equals(depositSum, entryAmount)
                        || term.getExchangeAmount() != null && !depositCurrency.equals(accountCurrency)) {
                    // Reached when the entry amount differs from the deposit sum, or when an
                    // exchange amount exists and the account currency differs from the deposit's.
                    // The figure shown prefers the exchange amount and falls back to the entry
                    // amount. For example, a deposit of 1000 with an entry of 1050 and no exchange
                    // amount shows 1050 in the account currency.
                    Double exchangeBuy = term.getExchangeAmount() != null ? term.getExchangeAmount() : entryAmount;
                    sumForOpenText = sumForOpen.getContext().getString(
                            R.string.deposit_currency_exchange_out, NumberUtils.formatSum(exchangeBuy) + " " + SumTextView.formatCurrency(accountCurrency, false));
                }
            }

            // When no text applies, the line is hidden entirely, so text from an earlier setData
            // does not linger.
            if (sumForOpenText != null) {
                sumForOpen.setVisibility(VISIBLE);
                sumForOpen.setText(sumForOpenText);
            } else {
                sumForOpen.setVisibility(GONE);
            }

        }
    }
}
