/*
 * Represents an early loan repayment document: reads a hint, amount, currency, comment, decrease
 * mode and revocation data from server JSON after the common AbstractDocView fields, and moves
 * them between components as a Parcelable. The Parcel constructor must read the values in exactly
 * the order writeToParcel writes them, base fields first.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;
import ru.taltavia.faktura.multibank.util.StringUtils;

/**
 * Представление документа досрочного погашения кредита
 */
public class LoanEarlyRepaymentDocView extends AbstractDocView {
    /**
     * Public JSON keys, so other code can refer to the same revocation fields by these constants.
     */
    public static final String CAN_REVOKE = "canRevoke";
    public static final String REVOKE_INFO = "revokeInfo";

    private String hint;
    private double amount;
    private Currency currency;
    private String comment;
    private EarlyRepaymentParams.Mode rescheduledDecreaseMode;
    private boolean canRevoke;
    private RevokeInfo revokeInfo;

    /**
     * Получение представления документа досрочного погашения кредита
     *
     * @param o json
     * @return {@link LoanEarlyRepaymentDocView}
     * @throws JSONException
     */
    public static LoanEarlyRepaymentDocView parse(JSONObject o) throws JSONException {
        // Null JSON gives an empty view: amount 0, canRevoke false, other own fields null.
        return o == null ? new LoanEarlyRepaymentDocView() : new LoanEarlyRepaymentDocView(o);
    }

    private LoanEarlyRepaymentDocView(JSONObject o) throws JSONException {
        super(o);

        hint = StringUtils.generateHint(
                JsonParser.getNullableString(o, "loanNumber")
                , JsonParser.getNullableString(o, "loanOpenDate")
                , true
        );
        // optDouble returns NaN, not 0, when "amount" is missing or not a number.
        amount = o.optDouble("amount");
        currency = Currency.parse(o.optJSONObject("currency"));
        comment = JsonParser.getNullableString(o, "comment");
        // The mode is looked up from its string through EarlyRepaymentParams.Mode.getMode; the
        // parcel path uses the same lookup on the enum name.
        rescheduledDecreaseMode = EarlyRepaymentParams.Mode
                .getMode(JsonParser.getNullableString(o, "rescheduledDecreaseMode"));
        // optBoolean yields false when the key is absent.
        canRevoke = o.optBoolean(CAN_REVOKE);
        // A RevokeInfo is created even when the JSON has no "revokeInfo" object, so views parsed
        // from JSON always hold a non-null revokeInfo; the empty view from parse(null) does not.
        revokeInfo = new RevokeInfo(o.optJSONObject(REVOKE_INFO));
    }

    private LoanEarlyRepaymentDocView() {
    }

    public String getHint() {
        return hint;
    }

    public double getAmount() {
        return amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getComment() {
        return comment;
    }

    public EarlyRepaymentParams.Mode getMode() {
        return rescheduledDecreaseMode;
    }

    public boolean isCanRevoke() {
        return canRevoke;
    }

    public RevokeInfo getRevokeInfo() {
        return revokeInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private LoanEarlyRepaymentDocView(Parcel in) {
        super(in);

        hint = in.readString();
        amount = in.readDouble();
        currency = in.readParcelable(Currency.class.getClassLoader());
        comment = in.readString();
        rescheduledDecreaseMode = EarlyRepaymentParams.Mode.getMode(in.readString());
        // The flag travels as a single byte, 1 for true and 0 for false, matching writeToParcel.
        canRevoke = in.readByte() == 1;
        revokeInfo = in.readParcelable(RevokeInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(hint);
        dest.writeDouble(amount);
        dest.writeParcelable(currency, flags);
        dest.writeString(comment);
        // Written by name so getMode can map it back when reading; a null mode is written as a
        // null string.
        dest.writeString(rescheduledDecreaseMode == null ? null : rescheduledDecreaseMode.name());
        dest.writeByte((byte) (canRevoke ? 1 : 0));
        dest.writeParcelable(revokeInfo, flags);
    }

    public static final Creator<LoanEarlyRepaymentDocView> CREATOR = new Creator<LoanEarlyRepaymentDocView>() {
        @Override
        public LoanEarlyRepaymentDocView createFromParcel(Parcel in) {
            return new LoanEarlyRepaymentDocView(in);
        }

        @Override
        public LoanEarlyRepaymentDocView[] newArray(int size) {
            return new LoanEarlyRepaymentDocView[size];
        }
    };
}
