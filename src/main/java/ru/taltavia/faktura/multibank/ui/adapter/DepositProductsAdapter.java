/*
 * Only the nested holder is defined here. It looks up the rate, period, sum title, sum and income
 * views of a deposit row once and then fills them. setData writes the rate, period and sum.
 * setIncomeText is a separate call that shows or hides the income line, so a caller needs both to
 * fill the row.
 */
package ru.taltavia.faktura.multibank.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.Currency;
import ru.taltavia.faktura.multibank.model.ProfitabilityInfo;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;
import ru.taltavia.faktura.multibank.util.NumberUtils;

/**
 * Deposit products: the part shared by their rows and the open form.
 */
public class DepositProductsAdapter {

    /**
     * One currency of a deposit: its rate, period, sum and income.
     */
    public static class CurrencyDepositHolder extends RecyclerView.ViewHolder {
        protected final TextView rate;
        protected final TextView period;
        protected final TextView sumTitle;
        protected final SumTextView sum;
        protected final TextView income;

        public CurrencyDepositHolder(View itemView) {
            super(itemView);
            rate = itemView.findViewById(R.id.rate);
            period = itemView.findViewById(R.id.period);
            sumTitle = itemView.findViewById(R.id.sum_title);
            sum = itemView.findViewById(R.id.sum);
            income = itemView.findViewById(R.id.income);
        }

        /**
         * A null rate clears the rate text. Otherwise the text is the formatted rate, then " % ",
         * then the currency as formatCurrency gives it with false.
         */
        public void setData(Currency currency, Double rate, String periods, Double sum, Currency sumCurrency) {
            this.rate.setText(rate == null ? null : NumberUtils.formatSum(rate) + " % " + SumTextView.formatCurrency(currency, false));
            period.setText(periods);
            // The sum and its own currency go to the SumTextView. The income line is not touched
            // here.
            this.sum.setSum(sum, sumCurrency);
        }

        /**
         * The income line is hidden while the income is not known.
         */
        public void setIncomeText(ProfitabilityInfo info, Currency currency) {
            // Both a null info and a null amount hide the line and clear its text.
            Double amount = info == null ? null : info.getAmountOfIncome();
            income.setVisibility(amount == null ? View.GONE : View.VISIBLE);
            // The income's currency is formatted with true, unlike the rate's false above.
            income.setText(amount == null ? null : income.getContext().getString(R.string.deposit_income,
                    NumberUtils.formatSum(amount) + SumTextView.formatCurrency(currency, true)));
        }
    }
}
