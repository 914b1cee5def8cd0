package ru.taltavia.faktura.multibank.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import ru.taltavia.faktura.multibank.model.Currency;
import ru.taltavia.faktura.multibank.util.NumberUtils;

/**
 * TextView that shows a money amount followed by its currency, e.g. "1 500,5 ₽".
 */
public class SumTextView extends AppCompatTextView {

    public SumTextView(Context context) {
        super(context);
    }

    public SumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null sum clears the text. A null currency shows the amount alone (a bonus balance).
     */
    public void setSum(Double sum, Currency currency) {
        if (sum == null) {
            setText(null);
            return;
        }
        setText(NumberUtils.formatSum(sum) + formatCurrency(currency, true));
    }

    /**
     * Shows the label, then the amount with its kopecks always written out (two decimals), then
     * the currency, e.g. "Available: 1 500,50 ₽". A null sum clears the text.
     */
    public void setSumWithCoin(String label, Double sum, Currency currency) {
        if (sum == null) {
            setText(null);
            return;
        }
        DecimalFormat format = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("ru")));
        String text = format.format(sum) + formatCurrency(currency, true);
        setText(TextUtils.isEmpty(label) ? text : label + " " + text);
    }

    /**
     * The sign or name of the currency as it follows an amount; with withSpace it starts with a
     * space. A null currency gives "".
     */
    public static String formatCurrency(Currency currency, boolean withSpace) {
        if (currency == null) {
            return "";
        }
        String name = currency.getDisplayName();
        if (TextUtils.isEmpty(name)) {
            name = currency.getCode();
        }
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return withSpace ? " " + name : name;
    }
}
