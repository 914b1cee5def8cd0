package ru.taltavia.faktura.multibank.model.creditvariants;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A credit application of the user, with the credit variant the bank offers on it, if any.
 */
public class CreditApplicationVariantTO implements Parcelable {

	private long pprId;
	private String creditVariant;

	/**
	 * A null JSON object gives no application.
	 */
	public static CreditApplicationVariantTO parse(JSONObject o) {
		if (o == null)
			return null;

		return new CreditApplicationVariantTO(o);
	}

	private CreditApplicationVariantTO(JSONObject o) {
		pprId = o.optLong("pprId");
		JSONObject variantJson = o.optJSONObject("creditVariant");
		creditVariant = variantJson == null ? null : variantJson.toString();
	}

	public long getPprId() {
		return pprId;
	}

	/**
	 * The offered variant as the server's JSON text; null when the bank offers none yet.
	 */
	public String getCreditVariant() {
		return creditVariant;
	}

	private CreditApplicationVariantTO(Parcel in) {
		pprId = in.readLong();
		creditVariant = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(pprId);
		dest.writeString(creditVariant);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<CreditApplicationVariantTO> CREATOR = new Creator<CreditApplicationVariantTO>() {
		@Override
		public CreditApplicationVariantTO createFromParcel(Parcel in) {
			return new CreditApplicationVariantTO(in);
		}

		@Override
		public CreditApplicationVariantTO[] newArray(int size) {
			return new CreditApplicationVariantTO[size];
		}
	};
}
