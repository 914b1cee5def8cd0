/*
 * Loads the operations for a period and the selected bank. The constructor turns its arguments
 * into POST parameters. parse walks the "operations" array, turns each element into an Operation
 * and returns them as one list under the URL key.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.model.Operation;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;

/**
 * The operations of an account (of all accounts for a null id) between two server dates; a null
 * date leaves that side of the period open.
 */
public class GetOperationsRequest extends Request {

	public static final String URL = "json/getOperations";

	public GetOperationsRequest(Long accountId, String dateFrom, String dateTo) {
		super(URL, NetworkConnection.Method.POST);
		// String.valueOf on a null Long gives the text "null", so a null id is passed on as a real
		// null instead.
		appendParameter("accountId", accountId == null ? null : String.valueOf(accountId));
		appendParameter("dateFrom", dateFrom);
		appendParameter("dateTo", dateTo);
		// Read at construction time, so the request asks about the bank that was selected then.
		appendParameter("bankId", BanksHelper.getSelectedBankId());
	}

	@Override
	public Bundle parse(String json) throws JSONException, CustomRequestException {
		// optJSONArray gives null when "operations" is missing or is not an array; the loop
		// condition below turns that case into an empty list rather than a failure.
		JSONArray operationsJson = ErrorHandler.processErrors(json).optJSONArray("operations");
		ArrayList<Operation> operations = new ArrayList<>();
		for (int i = 0; operationsJson != null && i < operationsJson.length(); i++) {
			// getJSONObject throws JSONException if an element is not an object, which aborts the
			// whole parse.
			operations.add(Operation.parse(operationsJson.getJSONObject(i)));
		}
		Bundle data = new Bundle();
		// Callers read the list back using the same URL string as the key.
		data.putParcelableArrayList(URL, operations);
		return data;
	}

	public static final Parcelable.Creator<GetOperationsRequest> CREATOR = new Parcelable.Creator<GetOperationsRequest>() {
		@Override
		public GetOperationsRequest createFromParcel(final Parcel in) {
			return new GetOperationsRequest(in);
		}

		@Override
		public GetOperationsRequest[] newArray(final int size) {
			return new GetOperationsRequest[size];
		}
	};

	private GetOperationsRequest(final Parcel in) {
		super(in);
	}
}
