package ru.taltavia.faktura.multibank.model.forms;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * An item of a selectable list: the id goes to the server, the name is shown.
 */
public class SelectItem implements Parcelable {

	private final String id;
	private final String name;

	public SelectItem(String id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * Items of a JSON array [{"id": ..., "name": ...}]; a null array gives an empty list.
	 */
	public static ArrayList<SelectItem> parseList(JSONArray array) {
		ArrayList<SelectItem> items = new ArrayList<>();
		if (array == null) {
			return items;
		}
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			if (o != null) {
				items.add(new SelectItem(JsonParser.getNullableString(o, "id"), o.optString("name")));
			}
		}
		return items;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Items are equal by id and name, so a copy that went through a Bundle matches its original.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof SelectItem)) {
			return false;
		}
		SelectItem other = (SelectItem) o;
		return TextUtils.equals(id, other.id) && TextUtils.equals(name, other.name);
	}

	@Override
	public int hashCode() {
		return 31 * (id != null ? id.hashCode() : 0) + (name != null ? name.hashCode() : 0);
	}

	protected SelectItem(final Parcel in) {
		id = in.readString();
		name = in.readString();
	}

	public static final Parcelable.Creator<SelectItem> CREATOR = new Parcelable.Creator<SelectItem>() {
		@Override
		public SelectItem createFromParcel(final Parcel in) {
			return new SelectItem(in);
		}

		@Override
		public SelectItem[] newArray(final int size) {
			return new SelectItem[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(id);
		dest.writeString(name);
	}
}
