package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * A bank the app works with. A head bank has no parent; a branch names its head bank in
 * parentId.
 */
public class BankInfo implements Parcelable {

	private long id;
	private Long parentId;
	private String name;
	private boolean canManagePush;
	private BankSettings settings;

	/**
	 * A null JSON object gives no bank.
	 */
	public static BankInfo parse(JSONObject o) {
		if (o == null)
			return null;

		return new BankInfo(o);
	}

	private BankInfo(JSONObject o) {
		id = o.optLong("id");
		parentId = JsonParser.getNullableLong(o, "parentId");
		name = JsonParser.getNullableString(o, "name");
		canManagePush = JsonParser.getBoolean(o, "canManagePush");
		// Never null: missing settings give settings with everything off.
		settings = new BankSettings(o.optJSONObject("settings"));
	}

	public long getId() {
		return id;
	}

	public boolean isHead() {
		return parentId == null;
	}

	public String getName() {
		return name;
	}

	/**
	 * Whether the user may manage the devices that get this bank's pushes.
	 */
	public boolean canManagePush() {
		return canManagePush;
	}

	/**
	 * Never null.
	 */
	public BankSettings getSettings() {
		return settings;
	}

	private BankInfo(Parcel in) {
		id = in.readLong();
		parentId = (Long) in.readValue(null);
		name = in.readString();
		canManagePush = in.readByte() == 1;
		settings = in.readParcelable(BankSettings.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeValue(parentId);
		dest.writeString(name);
		dest.writeByte((byte) (canManagePush ? 1 : 0));
		dest.writeParcelable(settings, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<BankInfo> CREATOR = new Creator<BankInfo>() {
		@Override
		public BankInfo createFromParcel(Parcel in) {
			return new BankInfo(in);
		}

		@Override
		public BankInfo[] newArray(int size) {
			return new BankInfo[size];
		}
	};
}
