package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * One news item. Items are the same news when their ids are equal, whatever else differs (such as
 * the read mark).
 */
public class RSSItem implements Parcelable {

	private final long id;
	private final String title;
	private final String text;
	private final String date;
	private final String link;
	private boolean read;

	/**
	 * A null JSON object gives no item. A fresh item is unread.
	 */
	public static RSSItem parse(JSONObject o) {
		if (o == null)
			return null;

		return new RSSItem(o.optLong("id"),
				JsonParser.getNullableString(o, "title"),
				JsonParser.getNullableString(o, "text"),
				JsonParser.getNullableString(o, "date"),
				JsonParser.getNullableString(o, "link"),
				false);
	}

	public RSSItem(long id, String title, String text, String date, String link, boolean read) {
		this.id = id;
		this.title = title;
		this.text = text;
		this.date = date;
		this.link = link;
		this.read = read;
	}

	public long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}

	/**
	 * "dd.MM.yyyy", or null.
	 */
	public String getDate() {
		return date;
	}

	public String getLink() {
		return link;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof RSSItem && id == ((RSSItem) o).id;
	}

	@Override
	public int hashCode() {
		return (int) (id ^ (id >>> 32));
	}

	/**
	 * Read order must mirror writeToParcel; the read mark travels as one byte.
	 */
	private RSSItem(Parcel in) {
		id = in.readLong();
		title = in.readString();
		text = in.readString();
		date = in.readString();
		link = in.readString();
		read = in.readByte() == 1;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(title);
		dest.writeString(text);
		dest.writeString(date);
		dest.writeString(link);
		dest.writeByte((byte) (read ? 1 : 0));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<RSSItem> CREATOR = new Creator<RSSItem>() {
		@Override
		public RSSItem createFromParcel(Parcel in) {
			return new RSSItem(in);
		}

		@Override
		public RSSItem[] newArray(int size) {
			return new RSSItem[size];
		}
	};
}
