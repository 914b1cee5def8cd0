/*
 * newInstance builds a POST whose parameters are the file name, each decoded pair of the query
 * string, and the selected bank. parse decodes the Base64 content into bytes under
 * BUNDLE_FILE_CONTENT, which FileDownloadListener writes to disk.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;

/**
 * Downloads a file. The parameters that name the file on the server come as a query string
 * ("name=value&name=value"); the answer carries the file's content in Base64.
 */
public class DownloadFile extends Request {

	public static final String URL = "json/downloadFile";
	public static final String BUNDLE_FILE_CONTENT = "fileContent";

	/**
	 * No request without parameters: there is nothing to download then.
	 */
	public static Request newInstance(String fileName, String parameters) {
		// Null and empty both count as empty here, so callers have to handle a null request.
		if (TextUtils.isEmpty(parameters)) {
			return null;
		}
		return new DownloadFile(fileName, parameters);
	}

	public static String getParametersForDocumentToSignFile(String docId) {
		// docId is URL-encoded so that an '&' or '=' inside it survives the split in the
		// constructor. For example, docId "a&b" gives "type=docToSign&docId=a%26b", which is
		// decoded back to "a&b".
		return "type=docToSign&docId=" + Uri.encode(docId);
	}

	private DownloadFile(String fileName, String parameters) {
		super(URL, NetworkConnection.Method.POST);
		appendParameter("fileName", fileName);
		for (String pair : parameters.split("&")) {
			// The pair is split at its first '=' only, so a value may itself contain '='. A pair
			// with no '=' or with an empty name ("=x") is dropped, while "a=" sends an empty
			// value.
			int index = pair.indexOf('=');
			if (index > 0) {
				appendParameter(Uri.decode(pair.substring(0, index)), Uri.decode(pair.substring(index + 1)));
			}
		}
		appendParameter("bankId", BanksHelper.getSelectedBankId());
	}

	@Override
	public Bundle parse(String json) throws JSONException, CustomRequestException {
		JSONObject dataJson = ErrorHandler.processErrors(json);
		Bundle data = new Bundle();
		// A missing content field makes getString throw JSONException, which RequestManager
		// reports as a connection error.
		data.putByteArray(BUNDLE_FILE_CONTENT, Base64.decode(dataJson.getString("content"), Base64.DEFAULT));
		return data;
	}

	public static final Parcelable.Creator<DownloadFile> CREATOR = new Parcelable.Creator<DownloadFile>() {
		@Override
		public DownloadFile createFromParcel(final Parcel in) {
			return new DownloadFile(in);
		}

		@Override
		public DownloadFile[] newArray(final int size) {
			return new DownloadFile[size];
		}
	};

	private DownloadFile(final Parcel in) {
		super(in);
	}
}
