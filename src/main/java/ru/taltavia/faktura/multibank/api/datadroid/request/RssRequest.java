/*
 * Fetches the news and turns each element of "news" into an RSSItem. The list goes to
 * RssDbHelper.saveMessages, which replaces the stored news, and the returned bundle is empty.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.api.db.RssDbHelper;
import ru.taltavia.faktura.multibank.model.RSSItem;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.impl.NetworkConnection;

/**
 * Loads the news and stores them in RssDbHelper; the screens read them from there.
 */
public class RssRequest extends Request {

	public static final String URL = "json/getNews";

	/**
	 * The request has no parameters at all, not even bankId.
	 */
	public RssRequest() {
		super(URL, NetworkConnection.Method.POST);
	}

	@Override
	public Bundle parse(String json) throws JSONException, CustomRequestException {
		JSONObject dataJson = ErrorHandler.processErrors(json);
		ArrayList<RSSItem> items = new ArrayList<>();
		// A missing "news" array gives an empty list, and saveMessages then deletes every stored
		// item.
		JSONArray news = dataJson.optJSONArray("news");
		if (news != null) {
			for (int i = 0; i < news.length(); i++) {
				// optJSONObject gives null for an element that is not an object. A null from
				// RSSItem.parse is skipped, so a bad item drops out without failing the rest.
				RSSItem item = RSSItem.parse(news.optJSONObject(i));
				if (item != null) {
					items.add(item);
				}
			}
		}
		// Items keep the server's order, which getMessages later reproduces through rowid
		// ordering.
		RssDbHelper.getInstance().saveMessages(items);
		return new Bundle();
	}

	public static final Parcelable.Creator<RssRequest> CREATOR = new Parcelable.Creator<RssRequest>() {
		@Override
		public RssRequest createFromParcel(final Parcel in) {
			return new RssRequest(in);
		}

		@Override
		public RssRequest[] newArray(final int size) {
			return new RssRequest[size];
		}
	};

	private RssRequest(final Parcel in) {
		super(in);
	}
}
