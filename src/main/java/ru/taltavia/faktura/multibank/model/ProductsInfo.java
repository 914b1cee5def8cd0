package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import ru.taltavia.faktura.multibank.datamanager.BanksHelper;

/**
 * The products of the user in one bank, as the "my finances" page gives them.
 */
public class ProductsInfo extends AccountsInfo {

	/**
	 * Which products the page is asked for; sent to the server by name.
	 */
	public enum TypeMode {
		ALL,
		ACCOUNTS;

		/**
		 * Null for null or a name that is not a mode.
		 */
		public static TypeMode getTypeMode(String name) {
			for (TypeMode mode : values()) {
				if (mode.name().equals(name)) {
					return mode;
				}
			}
			return null;
		}
	}

	/**
	 * The bank's settings decide which bonus totals are kept (see BonusTotal.parse).
	 */
	public static ProductsInfo parse(JSONObject data, long bankId, TypeMode typeMode) throws JSONException {
		ProductsInfo info = (ProductsInfo) parse(new ProductsInfo(), data, typeMode, BanksHelper.getBankSettings(bankId));
		JSONArray deposits = data.optJSONArray("deposits");
		JSONArray loans = data.optJSONArray("loans");
		for (int i = 0; deposits != null && i < deposits.length(); i++) {
			info.deposits.add(Deposit.parse(deposits.getJSONObject(i)));
		}
		for (int i = 0; loans != null && i < loans.length(); i++) {
			info.loans.add(Loan.parse(loans.getJSONObject(i)));
		}
		return info;
	}

	/**
	 * Given only for the ALL mode; empty otherwise.
	 */
	public ArrayList<Deposit> deposits = new ArrayList<>();
	public ArrayList<Loan> loans = new ArrayList<>();

	private ProductsInfo() {
		super();
	}

	private ProductsInfo(Parcel in) {
		super(in);
		deposits = in.createTypedArrayList(Deposit.CREATOR);
		loans = in.createTypedArrayList(Loan.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(deposits);
		dest.writeTypedList(loans);
	}

	public static final Parcelable.Creator<ProductsInfo> CREATOR = new Parcelable.Creator<ProductsInfo>() {
		@Override
		public ProductsInfo createFromParcel(Parcel in) {
			return new ProductsInfo(in);
		}

		@Override
		public ProductsInfo[] newArray(int size) {
			return new ProductsInfo[size];
		}
	};
}
