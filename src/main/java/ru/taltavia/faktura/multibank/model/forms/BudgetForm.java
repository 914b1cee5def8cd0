package ru.taltavia.faktura.multibank.model.forms;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The budget or customs payment form as the server computed it after a field change.
 */
public class BudgetForm implements Parcelable {

	private final ArrayList<Field> fields;

	private BudgetForm(ArrayList<Field> fields) {
		this.fields = fields;
	}

	/**
	 * The form from {"fields": [Field]}.
	 */
	public static BudgetForm parse(JSONObject o) {
		return new BudgetForm(Field.parseList(o.optJSONArray("fields")));
	}

	/**
	 * The fields in the order they are shown.
	 */
	public ArrayList<Field> getFields() {
		return fields;
	}

	private BudgetForm(final Parcel in) {
		fields = in.createTypedArrayList(Field.CREATOR);
	}

	public static final Parcelable.Creator<BudgetForm> CREATOR = new Parcelable.Creator<BudgetForm>() {
		@Override
		public BudgetForm createFromParcel(final Parcel in) {
			return new BudgetForm(in);
		}

		@Override
		public BudgetForm[] newArray(final int size) {
			return new BudgetForm[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeTypedList(fields);
	}
}
