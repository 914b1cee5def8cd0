/*
 * Requests an online exchange rate calculation for a from/to pair and amounts, and returns the
 * parsed OnlineRate under saved_bundle_data. Template and folder go to the PayRequest parent. The
 * constructor appends the amounts, partner flag, 3-D Secure values, bank and sure flag as
 * parameters.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.model.OnlineRate;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;

public class GetOnlineRateRequest extends PayRequest {

    private static final String GET_ONLINE_RATE_URL = "json/getOnlineRate";

    public GetOnlineRateRequest(String from, String to, Double sumFrom,
                                Double sumTo, Double rate, Double calculatedAmount, String template,
                                String folder, boolean partner, String compInd, String transID, String threeDSMethodUrl, Boolean sure) {

        // The folder is passed in the parent's category position.
        super(GET_ONLINE_RATE_URL, NetworkConnection.Method.POST, template, folder);
        appendParameter("from", from);
        appendParameter("to", to);
        appendParameter("sumFrom", sumFrom);
        appendParameter("sumTo", sumTo);
        appendParameter("rate", rate);
        appendParameter("calculatedAmount", calculatedAmount);
        appendParameter("viaPartner", partner);
        // These three 3-D Secure values are Strings and go through the String overload, so null or
        // empty ones are not sent.
        appendParameter("threeDSCompInd", compInd);
        appendParameter("threeDSServerTransID", transID);
        appendParameter("threeDSThreeDSMethodURL", threeDSMethodUrl);
        appendParameter("bankId", BanksHelper.getSelectedBankId());
        appendParameter("sure", sure);
    }

    @Override
    public Bundle parse(String json) throws JSONException, CustomRequestException {
        // Passes this and true, the same arguments BudgetRequest uses for change events.
        JSONObject dataJson = ErrorHandler.processErrors(json, this, true);
        Bundle data = new Bundle();
        data.putParcelable("saved_bundle_data", OnlineRate.parse(dataJson));
        return data;
    }

    public static final Parcelable.Creator<GetOnlineRateRequest> CREATOR = new Parcelable.Creator<GetOnlineRateRequest>() {
        @Override
        public GetOnlineRateRequest createFromParcel(final Parcel in) {
            return new GetOnlineRateRequest(in);
        }

        @Override
        public GetOnlineRateRequest[] newArray(final int size) {
            return new GetOnlineRateRequest[size];
        }
    };

    private GetOnlineRateRequest(final Parcel in) {
        super(in);
    }

    /**
     * Adds nothing to the parcel, matching the parcel constructor, which only reads the parent's
     * state.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
