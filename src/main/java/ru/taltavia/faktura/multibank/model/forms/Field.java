/*
 * Describes a form field, either parsed from server JSON or built in the app as an account
 * combobox, and carries it between screens through a Parcel. parse reads each key leniently: an
 * unknown input becomes TEXTBOX, an unknown account type becomes null, and the items and
 * validators come from SelectItem.parseList and Validator.parseList. The title is either the
 * server's text or a string resource, and getTitle picks between them. writeToParcel and the
 * Parcel constructor must write and read the fields in the same order.
 */
package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * Descriptor of a form field: the request key it is sent under, its title, kind, value and rules.
 */
public class Field implements Parcelable {

	/**
	 * Constants are matched by name in parse and in the Parcel, so renaming one changes which
	 * "input" strings are recognised.
	 */
	public enum Input {
		TEXTBOX,
		CURRENCYBOX,
		COMBOBOX,
		DATEBOX
	}

	private final String name;
	private final String title;
	/**
	 * 0 means no resource. parse always passes 0, and newCombobox passes a null title, so each
	 * field uses only one of title and titleRes.
	 */
	@StringRes
	private final int titleRes;
	private final Input input;
	private final String value;
	private final boolean required;
	private final boolean readOnly;
	/**
	 * Not null for a combobox of accounts.
	 */
	private final AccountComboboxType accountType;
	private final ArrayList<SelectItem> items;
	private final ArrayList<Validator> validators;

	private Field(String name, String title, int titleRes, Input input, String value, boolean required, boolean readOnly,
				  AccountComboboxType accountType, ArrayList<SelectItem> items, ArrayList<Validator> validators) {
		this.name = name;
		this.title = title;
		this.titleRes = titleRes;
		this.input = input;
		this.value = value;
		this.required = required;
		this.readOnly = readOnly;
		this.accountType = accountType;
		this.items = items;
		this.validators = validators;
	}

	/**
	 * A combobox of the accounts of the given type.
	 */
	public static Field newCombobox(String name, @StringRes int title, AccountComboboxType type, String value, boolean required) {
		// Empty lists rather than null, so getItems and getValidators return a list for app-made
		// fields too.
		return new Field(name, null, title, Input.COMBOBOX, value, required, false, type, new ArrayList<>(), new ArrayList<>());
	}

	/**
	 * A field from {"name", "title", "input", "value", "required", "readOnly", "accountType",
	 * "items": [SelectItem], "validators": [Validator]}. A missing or unknown input is a TEXTBOX.
	 */
	public static Field parse(JSONObject o) {
		Input input;
		try {
			// optString gives "" for a missing key, and valueOf("") throws
			// IllegalArgumentException, so the catch covers a missing input as well as an unknown
			// one.
			input = Input.valueOf(o.optString("input"));
		} catch (IllegalArgumentException e) {
			input = Input.TEXTBOX;
		}
		AccountComboboxType accountType;
		try {
			// isNull is true for a missing key or a JSON null; any other unknown name throws and
			// falls through to null.
			accountType = o.isNull("accountType") ? null : AccountComboboxType.valueOf(o.optString("accountType"));
		} catch (IllegalArgumentException e) {
			accountType = null;
		}
		// titleRes is 0 here, so getTitle returns the server's title as is, even when it is null.
		return new Field(o.optString("name"), JsonParser.getNullableString(o, "title"), 0, input,
				JsonParser.getNullableString(o, "value"), JsonParser.getBoolean(o, "required"), JsonParser.getBoolean(o, "readOnly"),
				accountType, SelectItem.parseList(o.optJSONArray("items")), Validator.parseList(o.optJSONArray("validators")));
	}

	/**
	 * The fields of a JSON array, in its order; a null array gives an empty list.
	 */
	public static ArrayList<Field> parseList(JSONArray array) {
		ArrayList<Field> fields = new ArrayList<>();
		if (array == null) {
			return fields;
		}
		for (int i = 0; i < array.length(); i++) {
			// optJSONObject gives null for an entry that is not an object; such entries are
			// skipped, so the list can be shorter than the array.
			JSONObject o = array.optJSONObject(i);
			if (o != null) {
				fields.add(parse(o));
			}
		}
		return fields;
	}

	public String getName() {
		return name;
	}

	/**
	 * The server's title, or the text of the title resource of a field made in the app.
	 */
	public String getTitle(Context context) {
		// A server field titled "Amount" gives "Amount". A field from newCombobox has a null title
		// and a nonzero resource, so it gives the resource text. A server field without a title
		// gives null without touching the context, since getString(0) would throw.
		if (title != null || titleRes == 0) {
			return title;
		}
		return context.getString(titleRes);
	}

	public Input getInput() {
		return input;
	}

	public String getValue() {
		return value;
	}

	public boolean isRequired() {
		return required;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public AccountComboboxType getAccountType() {
		return accountType;
	}

	public ArrayList<SelectItem> getItems() {
		return items;
	}

	public ArrayList<Validator> getValidators() {
		return validators;
	}

	protected Field(final Parcel in) {
		name = in.readString();
		title = in.readString();
		titleRes = in.readInt();
		// Both factories always set input, so writeToParcel always writes a name here.
		input = Input.valueOf(in.readString());
		value = in.readString();
		// Booleans travel as 1 or 0 ints.
		required = in.readInt() == 1;
		readOnly = in.readInt() == 1;
		String type = in.readString();
		// A null string marks a field without an account type, matching what writeToParcel writes.
		accountType = type == null ? null : AccountComboboxType.valueOf(type);
		items = in.createTypedArrayList(SelectItem.CREATOR);
		validators = in.createTypedArrayList(Validator.CREATOR);
	}

	public static final Parcelable.Creator<Field> CREATOR = new Parcelable.Creator<Field>() {
		@Override
		public Field createFromParcel(final Parcel in) {
			return new Field(in);
		}

		@Override
		public Field[] newArray(final int size) {
			return new Field[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(name);
		dest.writeString(title);
		dest.writeInt(titleRes);
		dest.writeString(input.name());
		dest.writeString(value);
		dest.writeInt(required ? 1 : 0);
		dest.writeInt(readOnly ? 1 : 0);
		// Written as null when absent; the Parcel constructor reads that back as null.
		dest.writeString(accountType == null ? null : accountType.name());
		dest.writeTypedList(items);
		dest.writeTypedList(validators);
	}
}
