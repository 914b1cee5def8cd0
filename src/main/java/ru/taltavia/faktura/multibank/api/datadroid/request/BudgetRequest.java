/*
 * Builds POST requests for budget and customs payment forms against two endpoints: a form-change
 * event that returns an updated form, and the payment itself. The static factories pick the
 * endpoint and add the payment type. The private constructor adds the selected bank and the form
 * fields. Later methods check whether the URL contains the pay path or the change-event path, so
 * code verification and parsing differ per endpoint.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.model.forms.BudgetForm;
import ru.taltavia.faktura.multibank.model.forms.FieldToServer;
import ru.taltavia.faktura.multibank.model.forms.FormLayout;
import ru.taltavia.faktura.multibank.ui.fragment.BudgetFragment;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;

public class BudgetRequest extends PayRequest implements ErrorHandler.VerifyErrorListener {

    public static final Parcelable.Creator<BudgetRequest> CREATOR = new Parcelable.Creator<BudgetRequest>() {
        @Override
        public BudgetRequest createFromParcel(final Parcel in) {
            return new BudgetRequest(in);
        }

        @Override
        public BudgetRequest[] newArray(final int size) {
            return new BudgetRequest[size];
        }
    };
    public static final String CHANGE_EVENT_URL = "json/budgetPayFormChangeEvent";
    private static final String PAY_URL = "json/payBudget";

    /**
     * Adds type only for CUSTOMS and BUDGET; any other enum value leaves it out. The ks parameter
     * is added only when kbkValue is non-null.
     */
    public static BudgetRequest pay(FormLayout form, String templateId, String category, BudgetFragment.TYPE_PAYMENT budgetType, String kbkValue) {
        BudgetRequest budgetRequest = new BudgetRequest(PAY_URL, form, templateId, category);

        switch (budgetType) {
            case CUSTOMS:
                budgetRequest.appendParameter("type", "CUSTOMS");
                break;
            case BUDGET:
                budgetRequest.appendParameter("type", "BUDGET");
                break;
        }

        if (kbkValue != null) {
            budgetRequest.appendParameter("ks", kbkValue);
        }

        return budgetRequest;
    }

    public static BudgetRequest onChangeEvent(FormLayout form, String lastParam, BudgetFragment.TYPE_PAYMENT budgetType) {
        // Template and category are null here because only the pay factory carries them.
        BudgetRequest budgetRequest = new BudgetRequest(CHANGE_EVENT_URL, form, null, null);

        budgetRequest.appendParameter("lastParamName", lastParam);
        switch (budgetType) {
            case CUSTOMS:
                budgetRequest.appendParameter("type", "CUSTOMS");
                break;
            case BUDGET:
                budgetRequest.appendParameter("type", "BUDGET");
                break;
        }

        return budgetRequest;
    }

    /**
     * The bank id is read when the request is built, not when it is sent, and the form fields are
     * appended after it in the order getFields returns them.
     */
    private BudgetRequest(String url, FormLayout form, String template, String category) {
        super(url, NetworkConnection.Method.POST, template, category);

        appendParameter("bankId", BanksHelper.getSelectedBankId());

        for (FieldToServer toServer : form.getFields()) {
            appendParameter(toServer.getReqKey(), toServer.getValue());
        }
    }

    @Override
    public void verifyCode(int code) {
        // Change-event requests skip the inherited code check; only payment requests run it.
        if (getUrl().contains(PAY_URL)) {
            super.verifyCode(code);
        }
    }

    @Override
    public Bundle verifyError(int errorCode, JSONObject dataJson) {
        Bundle bundle = null;

        switch (errorCode) {
            // Error 6 carries a form in its data, which is parsed into the same key that parse
            // uses for a successful change event, so callers read one key either way; every other
            // code yields null.
            case 6: {
                bundle = new Bundle();
                bundle.putParcelable(CHANGE_EVENT_URL, BudgetForm.parse(dataJson));
                return bundle;
            }
        }
        return null;
    }

    @Override
    public Bundle parse(String json) throws JSONException, CustomRequestException {
        if (getUrl().contains(CHANGE_EVENT_URL)) {
            // Passes this as the verify-error listener, together with true.
            JSONObject jsonObject = ErrorHandler.processErrors(json, this, true);
            Bundle bundle = new Bundle();
            bundle.putParcelable(CHANGE_EVENT_URL, BudgetForm.parse(jsonObject));
            return bundle;
        } else {
            return super.parse(json);
        }
    }

    /**
     * Holds no fields of its own, so only the parent's parcel state is restored, including the URL
     * that verifyCode and parse check.
     */
    protected BudgetRequest(final Parcel in) {
        super(in);
    }
}
