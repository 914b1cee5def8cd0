/*
 * Adapts an operation from server JSON to AdapterOperation, extending the shared PfmMotion fields
 * with a card number, an hce flag, a PFM icon, bonus data and an optional PFM operation id. Bonus
 * and cashback queries are passed on to the BonusInfo object, while repeating, adding to
 * favourites and sending a printed form are reported as unavailable, and the SBP and
 * secondary-amount getters return null.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;
import ru.taltavia.faktura.multibank.util.NumberUtils;

public class Operation extends PfmMotion implements AdapterOperation {

    private String cardNum;
    private boolean hce;
    private String pfmIcon;
    private BonusInfo bonusInfo;
    private Long pfmOperationId;

    public static Operation parse(JSONObject o) {
        // Returns null for null input instead of an empty object.
        if (o == null)
            return null;

        return new Operation(o);
    }

    private Operation(JSONObject o) {
        super(o);

        // Replaces whatever date PfmMotion set with the "dateS" value, so this key wins for
        // operations.
        date = JsonParser.getNullableString(o, "dateS");
        cardNum = JsonParser.getNullableString(o, "cardNum");
        hce = JsonParser.getBoolean(o, "hce");
        pfmIcon = JsonParser.getNullableString(o, "pfmIcon");
        // BonusInfo is built even when "bonus" is missing, so the bonus getters below can call it
        // without a null check on objects parsed from JSON.
        bonusInfo = new BonusInfo(o.optJSONObject("bonus"));
        pfmOperationId = JsonParser.getNullableLong(o, "pfmOperationId");
    }

    public String getCardNum() {
        return cardNum;
    }

    @Override
    public boolean showSecondSum() {
        return false;
    }

    @Override
    public boolean canSendPrintedForm() {
        return false;
    }

    @Override
    public long getPfmOperationId() {
        // A missing id is reported as 0 because the interface returns a primitive long.
        return pfmOperationId == null ? 0 : pfmOperationId;
    }

    @Override
    public boolean canAddToFavorite() {
        return false;
    }

    @Override
    public boolean canRepeat() {
        return false;
    }

    @Override
    public String getSbpId() {
        return null;
    }

    @Override
    public String getSbpOperDateTime() {
        return null;
    }

    @Override
    public LoyaltySettings getLoyaltySettings(long bankId) {
        return bonusInfo.getLoyaltySettings(bankId);
    }

    @Override
    public Double getBonusAmount() {
        return bonusInfo.getBonusAmount();
    }

    @Override
    public boolean isBonusAvailable() {
        return bonusInfo.isBonusAvailable();
    }

    @Override
    public boolean isBonusCashbackAvailable() {
        return bonusInfo.isBonusCashbackAvailable();
    }

    @Override
    public Double getCashbackAmount() {
        return bonusInfo.getCashbackAmount();
    }

    @Override
    public Double getBonusCashbackAmount() {
        return bonusInfo.getBonusCashbackAmount();
    }

    @Override
    public Double getSubAmount() {
        return null;
    }

    @Override
    public Currency getSubCurrency() {
        return null;
    }

    /**
     * Reads after the PfmMotion fields, in the order writeToParcel writes them.
     */
    protected Operation(Parcel in) {
        super(in);

        cardNum = in.readString();
        hce = (in.readByte() == 1);
        pfmIcon = in.readString();
        bonusInfo = in.readParcelable(BonusInfo.class.getClassLoader());
        // Read as a boxed Long with readValue so a null id survives the round trip.
        pfmOperationId = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(cardNum);
        dest.writeByte((byte) (hce ? 1 : 0));
        dest.writeString(pfmIcon);
        dest.writeParcelable(bonusInfo, flags);
        dest.writeValue(pfmOperationId);
    }

    public static final Creator<Operation> CREATOR = new Creator<Operation>() {
        @Override
        public Operation createFromParcel(Parcel in) {
            return new Operation(in);
        }

        @Override
        public Operation[] newArray(int size) {
            return new Operation[size];
        }
    };

    @Override
    public String getTopString() {
        // Both display strings come from the inherited detail fields with surrounding whitespace
        // removed.
        return detail.trim();
    }

    @Override
    public String getBottomString() {
        return shortDetail.trim();
    }

    @Override
    public String getPfmIcon() {
        return pfmIcon;
    }

    @Override
    public boolean hce() {
        return hce;
    }

    @Override
    public String toString() {
        // Uses the inherited date, amount, currency and detail; the amount is formatted by
        // NumberUtils.formatSum.
        return String.format("%s: %s %s, %s", date, NumberUtils.formatSum(amount), currency.getDisplayName(), detail);
    }
}
