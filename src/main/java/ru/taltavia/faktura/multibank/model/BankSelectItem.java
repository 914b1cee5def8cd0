package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import ru.taltavia.faktura.multibank.model.forms.SelectItem;

/**
 * A bank in the bank picker, with the address of its logo.
 */
public class BankSelectItem extends SelectItem {

	private final String icon;

	public BankSelectItem(String id, String name, String icon) {
		super(id, name);
		this.icon = icon;
	}

	/**
	 * Address of the bank's logo; null when it has none.
	 */
	public String getIcon() {
		return icon;
	}

	private BankSelectItem(Parcel in) {
		super(in);
		icon = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(icon);
	}

	public static final Parcelable.Creator<BankSelectItem> CREATOR = new Parcelable.Creator<BankSelectItem>() {
		@Override
		public BankSelectItem createFromParcel(Parcel in) {
			return new BankSelectItem(in);
		}

		@Override
		public BankSelectItem[] newArray(int size) {
			return new BankSelectItem[size];
		}
	};
}
