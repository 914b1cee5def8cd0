package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The products a form control offers, and whether the control may add a new account or another
 * bank's card.
 */
public class PayProductsList implements Parcelable {

	private ArrayList<PayProduct> products;
	private boolean canAddNewAccountInControl;
	private boolean canAddOtherCardInControl;

	/**
	 * The products are copied into a list of the control's own, so removing from it leaves the
	 * given list alone. A null list gives an empty one.
	 */
	public PayProductsList(List<? extends PayProduct> products,
						   boolean canAddNewAccountInControl,
						   boolean canAddOtherCardInControl) {
		this.products = products == null ? new ArrayList<>(0) : new ArrayList<>(products);
		this.canAddNewAccountInControl = canAddNewAccountInControl;
		this.canAddOtherCardInControl = canAddOtherCardInControl;
	}

	public List<PayProduct> getProducts() {
		return products;
	}

	public int getProductsSize() {
		return products.size();
	}

	public PayProduct get(int position) {
		return products.get(position);
	}

	public boolean isCanAddNewAccountInControl() {
		return canAddNewAccountInControl;
	}

	public boolean isCanAddOtherCardInControl() {
		return canAddOtherCardInControl;
	}

	/**
	 * The products are of several classes, so each is written with its class name.
	 */
	private PayProductsList(Parcel in) {
		products = new ArrayList<>();
		in.readList(products, PayProduct.class.getClassLoader());
		canAddNewAccountInControl = in.readByte() == 1;
		canAddOtherCardInControl = in.readByte() == 1;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(products);
		dest.writeByte((byte) (canAddNewAccountInControl ? 1 : 0));
		dest.writeByte((byte) (canAddOtherCardInControl ? 1 : 0));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<PayProductsList> CREATOR = new Creator<PayProductsList>() {
		@Override
		public PayProductsList createFromParcel(Parcel in) {
			return new PayProductsList(in);
		}

		@Override
		public PayProductsList[] newArray(int size) {
			return new PayProductsList[size];
		}
	};
}
