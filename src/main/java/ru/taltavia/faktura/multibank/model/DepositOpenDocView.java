/*
 * Represents a deposit-opening document: reads a period and a list of terms from server JSON on
 * top of the common AbstractDocView fields, and passes them between Android components as a
 * Parcelable. Each nested Term pairs a currency with an amount; the list is written after the
 * period and rebuilt through Term.CREATOR.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * Представление документа открытия вклада
 */
public class DepositOpenDocView extends AbstractDocView {
    private Integer period;
    private ArrayList<Term> terms;

    /**
     * Получение представления документа открытия вклада
     *
     * @param o json
     * @return {@link DepositOpenDocView}
     * @throws JSONException
     */
    public static DepositOpenDocView parse(JSONObject o) throws JSONException {
        // Null JSON yields an empty view with null period and terms, not a null result.
        return o == null ? new DepositOpenDocView() : new DepositOpenDocView(o);
    }

    private DepositOpenDocView(JSONObject o) throws JSONException {
        super(o);

        period = JsonParser.getNullableInteger(o, "period");

        JSONArray jTerms = o.optJSONArray("terms");
        // An absent or empty "terms" array leaves terms null, so getTerms may return null.
        final int len = jTerms == null ? 0 : jTerms.length();
        if (len > 0) {
            terms = new ArrayList<>(len);

            for (int i = 0; i < len; i++) {
                // A non-object element makes getJSONObject throw JSONException, which propagates
                // out of parse.
                Term term = Term.parse(jTerms.getJSONObject(i));
                if (term != null)
                    terms.add(term);
            }
        }
    }

    private DepositOpenDocView() {
    }

    public Integer getPeriod() {
        return period;
    }

    public ArrayList<Term> getTerms() {
        return terms;
    }

    @SuppressWarnings("WeakerAccess")
    public static class Term implements Parcelable {
        private Currency currency;
        private Double amount;

        /**
         * Returns null on null input; the loop in the outer constructor skips such entries.
         */
        public static Term parse(JSONObject o) {
            if (o == null)
                return null;

            return new Term(o);
        }

        Term(JSONObject o) {
            currency = Currency.parse(o.optJSONObject("currency"));
            // Kept as a boxed Double, so whatever JsonParser.getNullableDouble returns, including
            // null, is stored as is and survives parcelling through writeValue.
            amount = JsonParser.getNullableDouble(o, "amount");
        }

        public static final Creator<Term> CREATOR = new Creator<Term>() {
            @Override
            public Term createFromParcel(Parcel in) {
                return new Term(in);
            }

            @Override
            public Term[] newArray(int size) {
                return new Term[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        private Term(Parcel in) {
            currency = in.readParcelable(Currency.class.getClassLoader());
            // readValue restores the type tag written by writeValue, so no class loader is needed
            // for a Double, and a null amount comes back as null.
            amount = (Double) in.readValue(null);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(currency, flags);
            dest.writeValue(amount);
        }

        public Currency getCurrency() {
            return currency;
        }

        public Double getAmount() {
            return amount;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private DepositOpenDocView(Parcel in) {
        // Reads in the order writeToParcel writes: base fields, then period, then terms.
        super(in);

        period = (Integer) in.readValue(Integer.class.getClassLoader());
        terms = in.createTypedArrayList(Term.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeValue(period);
        dest.writeTypedList(terms);
    }

    public static final Creator<DepositOpenDocView> CREATOR = new Creator<DepositOpenDocView>() {
        @Override
        public DepositOpenDocView createFromParcel(Parcel in) {
            return new DepositOpenDocView(in);
        }

        @Override
        public DepositOpenDocView[] newArray(int size) {
            return new DepositOpenDocView[size];
        }
    };
}
