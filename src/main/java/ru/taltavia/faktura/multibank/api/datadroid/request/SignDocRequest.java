/*
 * Signs one document of the selected bank. The constructor collects the ids of the chosen options
 * into one comma-joined parameter. parse only checks the answer and returns an empty bundle.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.model.DocToSign;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;

/**
 * Signs a document of the bank with the confirmation options the user chose (their ids, joined
 * with commas).
 */
public class SignDocRequest extends Request {

	public static final String URL = "json/signDoc";

	/**
	 * options must not be null, because the loop iterates it directly.
	 */
	public SignDocRequest(long docId, List<DocToSign.OptionToConfirm> options) {
		super(URL, NetworkConnection.Method.POST);
		appendParameter("docId", docId);
		List<String> optionIds = new ArrayList<>();
		for (DocToSign.OptionToConfirm option : options) {
			optionIds.add(option.getId());
		}
		// Ids keep the list order: options with ids "4" and "9" become "4,9".
		appendParameter("options", TextUtils.join(",", optionIds));
		appendParameter("bankId", BanksHelper.getSelectedBankId());
	}

	@Override
	public Bundle parse(String json) throws JSONException, CustomRequestException {
		// The result is unused; an error raised through ErrorHandler is the only failure signal.
		ErrorHandler.processErrors(json);
		return new Bundle();
	}

	public static final Parcelable.Creator<SignDocRequest> CREATOR = new Parcelable.Creator<SignDocRequest>() {
		@Override
		public SignDocRequest createFromParcel(final Parcel in) {
			return new SignDocRequest(in);
		}

		@Override
		public SignDocRequest[] newArray(final int size) {
			return new SignDocRequest[size];
		}
	};

	private SignDocRequest(final Parcel in) {
		super(in);
	}
}
