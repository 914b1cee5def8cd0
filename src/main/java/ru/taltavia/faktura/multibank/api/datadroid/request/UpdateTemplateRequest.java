/*
 * Saves a template's auto-payment schedule for the selected bank. The schedule parameters come
 * from NextAutoPaymentsRequest.appendAutoPay, so the preview and the save send them identically.
 * Two flags say what changed, and parse only checks the answer for errors.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.model.TemplateServiceSettings;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;

/**
 * Saves the settings of a template: its auto-payment schedule, with the marks of what changed.
 */
public class UpdateTemplateRequest extends Request {

	public static final String URL = "json/updateTemplate";

	public UpdateTemplateRequest(TemplateServiceSettings settings) {
		super(URL, NetworkConnection.Method.POST);
		// This keeps the parameter names in step with the preview request, so a change to
		// appendAutoPay affects both requests.
		NextAutoPaymentsRequest.appendAutoPay(this, settings);
		appendParameter("changeAutoPay", settings.isChangeAutoPay());
		appendParameter("changeSmsCode", settings.isChangeSmsCode());
		appendParameter("bankId", BanksHelper.getSelectedBankId());
	}

	@Override
	public Bundle parse(String json) throws JSONException, CustomRequestException {
		// Only errors matter here, and the bundle is empty.
		ErrorHandler.processErrors(json);
		return new Bundle();
	}

	public static final Parcelable.Creator<UpdateTemplateRequest> CREATOR = new Parcelable.Creator<UpdateTemplateRequest>() {
		@Override
		public UpdateTemplateRequest createFromParcel(final Parcel in) {
			return new UpdateTemplateRequest(in);
		}

		@Override
		public UpdateTemplateRequest[] newArray(final int size) {
			return new UpdateTemplateRequest[size];
		}
	};

	private UpdateTemplateRequest(final Parcel in) {
		super(in);
	}
}
