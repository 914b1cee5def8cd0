/*
 * Sends the card id with the selected bank and yields an empty Bundle on success. Any non-zero
 * result code is thrown from parse.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;

/**
 * Deletes a saved card of another bank.
 */
public class DeleteMPICardRequest extends Request {

	public static final String URL = "json/deleteMPICard";

	public DeleteMPICardRequest(long cardId) {
		super(URL, NetworkConnection.Method.POST);
		appendParameter("cardId", cardId);
		// The bank is taken when the request is built, not when it runs.
		appendParameter("bankId", BanksHelper.getSelectedBankId());
	}

	@Override
	public Bundle parse(String json) throws JSONException, CustomRequestException {
		// Nothing in the answer's object is used. Reaching the return means the server answered
		// with code 0.
		ErrorHandler.processErrors(json);
		return new Bundle();
	}

	/**
	 * Rebuilds the request from a Parcel through Request's Parcel constructor.
	 */
	public static final Parcelable.Creator<DeleteMPICardRequest> CREATOR = new Parcelable.Creator<DeleteMPICardRequest>() {
		@Override
		public DeleteMPICardRequest createFromParcel(final Parcel in) {
			return new DeleteMPICardRequest(in);
		}

		@Override
		public DeleteMPICardRequest[] newArray(final int size) {
			return new DeleteMPICardRequest[size];
		}
	};

	private DeleteMPICardRequest(final Parcel in) {
		super(in);
	}
}
