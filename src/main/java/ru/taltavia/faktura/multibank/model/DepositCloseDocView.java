/*
 * Represents a deposit-closing document: reads a period, a hint, a reason and a list of accounts
 * from server JSON on top of the fields AbstractDocView reads, and carries them between Android
 * components as a Parcelable. Instances come only from parse or from CREATOR, since every
 * constructor is private. Each nested Account holds one currency with its deposit and return
 * account details and is parcelled as part of the outer list.
 */
package ru.taltavia.faktura.multibank.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;
import ru.taltavia.faktura.multibank.util.StringUtils;

/**
 * Представление документа закрытия вклада
 */
public class DepositCloseDocView extends AbstractDocView {
    private Integer period;
    private String hint;
    private String reason;
    private ArrayList<Account> accounts;

    /**
     * Получение представления документа закрытия вклада
     *
     * @param o json
     * @return {@link DepositCloseDocView}
     * @throws JSONException
     */
    public static DepositCloseDocView parse(JSONObject o) throws JSONException {
        // A null JSON object gives an empty view whose own fields all stay null rather than a null
        // result, so callers can use the returned object directly.
        return o == null ? new DepositCloseDocView() : new DepositCloseDocView(o);
    }

    private DepositCloseDocView(JSONObject o) throws JSONException {
        // The base class reads the shared document fields first; the Parcel constructor and
        // writeToParcel keep the same base-first order.
        super(o);

        period = JsonParser.getNullableInteger(o, "period");
        // The hint is built by StringUtils.generateHint from the deposit number and opening date,
        // and only the built text is kept; the raw number and date are not stored.
        hint = StringUtils.generateHint(
                JsonParser.getNullableString(o, "depositNumber")
                , JsonParser.getNullableString(o, "depositOpenDate")
                , true
        );
        reason = JsonParser.getNullableString(o, "reason");
        JSONArray jAccounts = o.optJSONArray("accounts");
        // A missing "accounts" key and an empty array both leave accounts null instead of an empty
        // list, so callers of getAccounts must handle null.
        final int len = jAccounts == null ? 0 : jAccounts.length();
        if (len > 0) {
            accounts = new ArrayList<>(len);
            for (int i = 0; i < len; i++) {
                // getJSONObject throws JSONException for an element that is not an object, which
                // ends the whole parse.
                Account account = Account.parse(jAccounts.getJSONObject(i));
                if (account != null)
                    accounts.add(account);
            }
        }
    }

    private DepositCloseDocView() {
    }

    public Integer getPeriod() {
        return period;
    }

    public String getHint() {
        return hint;
    }

    public String getReason() {
        return reason;
    }

    public ArrayList<Account> getAccounts() {
        return accounts;
    }

    @SuppressWarnings("WeakerAccess")
    public static class Account implements Parcelable {
        private Currency currency;
        private String depositAccountNumber;
        private String returnAccountNumber;
        private String returnBankName;

        /**
         * Returns null for a null JSON object, unlike the outer parse, which returns an empty
         * view.
         */
        public static Account parse(JSONObject o) {
            if (o == null)
                return null;

            return new Account(o);
        }

        Account(JSONObject o) {
            currency = Currency.parse(o.optJSONObject("currency"));
            depositAccountNumber = JsonParser.getNullableString(o, "depositAccountNumber");
            returnAccountNumber = JsonParser.getNullableString(o, "returnAccountNumber");
            returnBankName = JsonParser.getNullableString(o, "returnBankName");
        }

        public static final Creator<Account> CREATOR = new Creator<Account>() {
            @Override
            public Account createFromParcel(Parcel in) {
                return new Account(in);
            }

            @Override
            public Account[] newArray(int size) {
                return new Account[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: currency, deposit account,
         * return account, bank name.
         */
        private Account(Parcel in) {
            currency = in.readParcelable(Currency.class.getClassLoader());
            depositAccountNumber = in.readString();
            returnAccountNumber = in.readString();
            returnBankName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(currency, flags);
            dest.writeString(depositAccountNumber);
            dest.writeString(returnAccountNumber);
            dest.writeString(returnBankName);
        }

        /**
         * Null when no currency was parsed; otherwise the name comes from the currency for the
         * given context.
         */
        public String getDepositFilterName(Context context) {
            return currency == null ? null : currency.getTransferMoneyName(context);
        }

        public String getDepositAccountNumber() {
            return depositAccountNumber;
        }

        public String getReturnAccountNumber() {
            return returnAccountNumber;
        }

        public String getReturnBankName() {
            return returnBankName;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private DepositCloseDocView(Parcel in) {
        super(in);

        // writeValue and readValue keep the boxed Integer, so a null period survives the round
        // trip instead of becoming 0.
        period = (Integer) in.readValue(Integer.class.getClassLoader());
        hint = in.readString();
        reason = in.readString();
        // writeTypedList(null) writes a marker that createTypedArrayList turns back into null, so
        // a missing list stays null after parcelling.
        accounts = in.createTypedArrayList(Account.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeValue(period);
        dest.writeString(hint);
        dest.writeString(reason);
        dest.writeTypedList(accounts);
    }

    public static final Creator<DepositCloseDocView> CREATOR = new Creator<DepositCloseDocView>() {
        @Override
        public DepositCloseDocView createFromParcel(Parcel in) {
            return new DepositCloseDocView(in);
        }

        @Override
        public DepositCloseDocView[] newArray(int size) {
            return new DepositCloseDocView[size];
        }
    };
}
