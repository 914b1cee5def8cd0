/*
 * Asks the server for the parameters of a payment form and returns them as a FormParams under
 * saved_bundle_data. The public constructor sets the common parameters. Each static factory calls
 * it first and then adds or overrides parameters for one entry point: a service, a subscription
 * charge, a self-employed tax payment or a push request. Because appendParameter replaces an
 * existing String parameter of the same name, a factory's later value wins over the constructor's.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.model.ContextType;
import ru.taltavia.faktura.multibank.model.FormParams;
import ru.taltavia.faktura.multibank.model.Order;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;

public class FormParamsRequest extends Request {
    private static final String URL = "json/formParams";

    public FormParamsRequest(Order.Type orderFormType, long pfmOperationId, String templateId, ContextType contextType, boolean fromQR) {
        super(URL, NetworkConnection.Method.POST);
        // A null type becomes a null String, which appendParameter drops, so no orderFormType is
        // sent until a factory sets one.
        appendParameter("orderFormType", orderFormType != null ? orderFormType.name() : null);
        // Zero means no operation: it maps to null and the parameter is dropped. For example, 0
        // sends nothing, while 42 sends "42".
        appendParameter("pfmOperationId", pfmOperationId != 0 ? String.valueOf(pfmOperationId) : null);
        appendParameter("templateId", templateId);
        // Checked before calling name(), because a null contextType would throw there.
        if (contextType != null) {
            appendParameter("contextType", contextType.name());
        }
        appendParameter("fromQR", fromQR);
        appendParameter("bankId", BanksHelper.getSelectedBankId());
    }

    public static FormParamsRequest fromService(long pfmOperationId, String templateId, String categoryCode, String serviceId, boolean fromQR, Integer elsFormId, String additionalInfo, String advancedFormType) {
        // Passes a null type so the constructor adds none, then sets orderFormType to the raw
        // category code instead of an Order.Type name.
        FormParamsRequest result = new FormParamsRequest(null, pfmOperationId, templateId, null, fromQR);
        result.appendParameter("orderFormType", categoryCode);
        result.appendParameter("serviceId", serviceId);
        // elsFormId is optional; when it is null, no elsFormId parameter is added.
        if (elsFormId != null) {
            result.appendParameter("elsFormId", elsFormId.intValue());
        }
        result.appendParameter("additionalInfo", additionalInfo);
        result.appendParameter("advancedFormType", advancedFormType);
        return result;
    }

    public static FormParamsRequest fromSubscription(String uin, long subscriptionId, boolean fromQR) {
        // A zero operation id and a null template leave those parameters out; orderFormType is
        // then fixed to SUBSCRIPTION_PAYMENT.
        FormParamsRequest result = new FormParamsRequest(null, 0, null, null, fromQR);
        result.appendParameter("orderFormType", Order.Type.SUBSCRIPTION_PAYMENT.name());
        result.appendParameter("subscriptionChargeUin", uin);
        result.appendParameter("subscriptionId", subscriptionId);
        return result;
    }

    public static FormParamsRequest fromSelfEmployed(Order.Type orderFormType, String additionalInfo) {
        // fromQR is always false here, and advancedFormType is fixed to professionalTax.
        FormParamsRequest result = new FormParamsRequest(orderFormType, 0, null, null, false);
        result.appendParameter("additionalInfo", additionalInfo);
        result.appendParameter("advancedFormType", "professionalTax");
        return result;
    }

    public static FormParamsRequest fromMe2MePush(Order.Type orderFormType, String requestId) {
        // Beyond the common parameters, only the type and sbpRequestId distinguish this request.
        FormParamsRequest result = new FormParamsRequest(orderFormType, 0, null, null, false);
        result.appendParameter("sbpRequestId", requestId);
        return result;
    }

    @Override
    public Bundle parse(String json) throws JSONException, CustomRequestException {
        // Uses the single-argument processErrors, with no verify-error listener passed.
        JSONObject dataJson = ErrorHandler.processErrors(json);
        FormParams formParams = FormParams.parse(dataJson);
        Bundle bundle = new Bundle();
        bundle.putParcelable("saved_bundle_data", formParams);

        return bundle;
    }


    public static final Parcelable.Creator<FormParamsRequest> CREATOR = new Parcelable.Creator<FormParamsRequest>() {
        @Override
        public FormParamsRequest createFromParcel(final Parcel in) {
            return new FormParamsRequest(in);
        }

        @Override
        public FormParamsRequest[] newArray(final int size) {
            return new FormParamsRequest[size];
        }
    };

    private FormParamsRequest(final Parcel in) {
        super(in);
    }
}
