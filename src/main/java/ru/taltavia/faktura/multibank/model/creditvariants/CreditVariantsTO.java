package ru.taltavia.faktura.multibank.model.creditvariants;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * What the bank answers to "open a loan": either credit products to apply for (the old form), or
 * the user's credit applications with their variants, and a comment.
 */
public class CreditVariantsTO implements Parcelable {

	private ArrayList<String> creditProducts;
	private ArrayList<CreditApplicationVariantTO> creditApplications;
	private String comment;

	/**
	 * A null JSON object gives no answer.
	 */
	public static CreditVariantsTO parse(JSONObject o) {
		if (o == null)
			return null;

		return new CreditVariantsTO(o);
	}

	/**
	 * A missing "creditProducts" array leaves the products null; a missing "creditApplications"
	 * array gives an empty list, and non-object elements are dropped.
	 */
	private CreditVariantsTO(JSONObject o) {
		JSONArray productsJson = o.optJSONArray("creditProducts");
		if (productsJson != null) {
			creditProducts = new ArrayList<>(productsJson.length());
			for (int i = 0; i < productsJson.length(); i++) {
				creditProducts.add(productsJson.opt(i).toString());
			}
		}

		JSONArray applicationsJson = o.optJSONArray("creditApplications");
		final int count = applicationsJson == null ? 0 : applicationsJson.length();
		creditApplications = new ArrayList<>(count);
		for (int i = 0; i < count; i++) {
			CreditApplicationVariantTO application = CreditApplicationVariantTO.parse(applicationsJson.optJSONObject(i));
			if (application != null)
				creditApplications.add(application);
		}

		comment = JsonParser.getNullableString(o, "comment");
	}

	/**
	 * Each product as the server's JSON text; null when the bank offers applications instead.
	 */
	public ArrayList<String> getCreditProducts() {
		return creditProducts;
	}

	/**
	 * Never null.
	 */
	public ArrayList<CreditApplicationVariantTO> getCreditApplications() {
		return creditApplications;
	}

	public String getComment() {
		return comment;
	}

	/**
	 * Read order must mirror writeToParcel. Null products stay null.
	 */
	private CreditVariantsTO(Parcel in) {
		creditProducts = in.createStringArrayList();
		creditApplications = in.createTypedArrayList(CreditApplicationVariantTO.CREATOR);
		comment = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringList(creditProducts);
		dest.writeTypedList(creditApplications);
		dest.writeString(comment);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<CreditVariantsTO> CREATOR = new Creator<CreditVariantsTO>() {
		@Override
		public CreditVariantsTO createFromParcel(Parcel in) {
			return new CreditVariantsTO(in);
		}

		@Override
		public CreditVariantsTO[] newArray(int size) {
			return new CreditVariantsTO[size];
		}
	};
}
