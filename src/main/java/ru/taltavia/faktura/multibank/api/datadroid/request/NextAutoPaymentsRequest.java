/*
 * Asks for the upcoming run dates of a template's auto-payment. appendAutoPay writes the schedule
 * parameters and is shared with UpdateTemplateRequest, so both requests send the schedule in the
 * same shape. parse returns a NextAutoPayments under BUNDLE_NEXT_AUTO.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.model.NextAutoPayments;
import ru.taltavia.faktura.multibank.model.TemplateServiceSettings;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;

/**
 * The next dates the auto-payment of a template would run on with the given schedule.
 */
public class NextAutoPaymentsRequest extends Request {

	public static final String URL = "json/nextAutoPayments";
	public static final String BUNDLE_NEXT_AUTO = "bundle.next.auto";

	public NextAutoPaymentsRequest(TemplateServiceSettings settings) {
		super(URL, NetworkConnection.Method.POST);
		// The schedule is appended first, then the bank. settings must not be null, because
		// appendAutoPay calls its getters directly.
		appendAutoPay(this, settings);
		appendParameter("bankId", BanksHelper.getSelectedBankId());
	}

	/**
	 * The template and its auto-payment schedule; the days joined with commas.
	 */
	static void appendAutoPay(Request request, TemplateServiceSettings settings) {
		request.appendParameter("templateId", settings.getTemplateId());
		request.appendParameter("autoPayActive", settings.isAutoPayActive());
		request.appendParameter("autoPayPeriodType", settings.getAutoPayPeriodType());
		// When there are no period days, the parameter is left out entirely rather than sent.
		if (settings.getPeriodDays() != null) {
			// For days 1, 15 and 28 the value becomes "1,15,28".
			request.appendParameter("periodDays", TextUtils.join(",", settings.getPeriodDays()));
		}
		// Begin and end are appended unconditionally, unlike periodDays.
		request.appendParameter("autoPayPeriodBegin", settings.getAutoPayPeriodBegin());
		request.appendParameter("autoPayPeriodEnd", settings.getAutoPayPeriodEnd());
	}

	@Override
	public Bundle parse(String json) throws JSONException, CustomRequestException {
		JSONObject dataJson = ErrorHandler.processErrors(json);
		Bundle data = new Bundle();
		// NextAutoPayments.parse receives the checked data object unchanged.
		data.putParcelable(BUNDLE_NEXT_AUTO, NextAutoPayments.parse(dataJson));
		return data;
	}

	public static final Parcelable.Creator<NextAutoPaymentsRequest> CREATOR = new Parcelable.Creator<NextAutoPaymentsRequest>() {
		@Override
		public NextAutoPaymentsRequest createFromParcel(final Parcel in) {
			return new NextAutoPaymentsRequest(in);
		}

		@Override
		public NextAutoPaymentsRequest[] newArray(final int size) {
			return new NextAutoPaymentsRequest[size];
		}
	};

	private NextAutoPaymentsRequest(final Parcel in) {
		super(in);
	}
}
