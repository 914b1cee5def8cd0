package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;
import ru.taltavia.faktura.multibank.util.NumberUtils;

/**
 * A rule a field value must keep. The error text is the server's message where it gives one,
 * otherwise the app's own.
 */
public class Validator implements Parcelable {

	public enum ValidatorType {
		/**
		 * Checked by specificValidate of a subclass.
		 */
		SPECIFIC,
		/**
		 * An amount above zero.
		 */
		SUM,
		/**
		 * The least amount (CURRENCYBOX), the earliest date (DATEBOX) or the least length of a
		 * text (other inputs).
		 */
		MIN,
		/**
		 * The greatest amount, the latest date or the greatest length, as MIN.
		 */
		MAX,
		/**
		 * The whole value matches the regular expression.
		 */
		REGEXP
	}

	public static final Validator SUM_VALIDATOR = new Validator(ValidatorType.SUM, null, null);

	private static final String DATE_FORMAT = "dd.MM.yyyy";

	private final ValidatorType type;
	private final String value;
	private final String message;

	/**
	 * @param value   the limit or expression of the rule
	 * @param message the error text; null gives the app's own
	 */
	public Validator(ValidatorType type, String value, String message) {
		this.type = type;
		this.value = value;
		this.message = message;
	}

	public static Validator maxLength(int length) {
		return new Validator(ValidatorType.MAX, String.valueOf(length), null);
	}

	/**
	 * A rule from {"type": "MIN", "value": "100", "message": "..."}; an unknown type gives null.
	 */
	public static Validator parse(JSONObject o) {
		try {
			ValidatorType type = ValidatorType.valueOf(o.optString("type"));
			return new Validator(type, JsonParser.getNullableString(o, "value"), JsonParser.getNullableString(o, "message"));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * The known rules of a JSON array; a null array gives an empty list.
	 */
	public static ArrayList<Validator> parseList(JSONArray array) {
		ArrayList<Validator> validators = new ArrayList<>();
		if (array == null) {
			return validators;
		}
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			Validator validator = o == null ? null : parse(o);
			if (validator != null) {
				validators.add(validator);
			}
		}
		return validators;
	}

	/**
	 * The first error of the restrictions (Validators) for the value, or null when it passes them
	 * all. A required field must not be empty.
	 */
	public static String validate(Context context, List<Validator> restrictions, String value, Field.Input input, boolean required) {
		if (required && TextUtils.isEmpty(value)) {
			return context.getString(R.string.validator_required);
		}
		if (restrictions == null) {
			return null;
		}
		for (Validator validator : restrictions) {
			String error = validator.validate(context, value, input);
			if (error != null) {
				return error;
			}
		}
		return null;
	}

	/**
	 * As validate for a date "dd.MM.yyyy": MIN and MAX are the earliest and the latest date.
	 */
	public static String validateDates(Context context, List<Validator> restrictions, String value) {
		return validate(context, restrictions, value, Field.Input.DATEBOX, false);
	}

	public ValidatorType getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * The check of a SPECIFIC rule: the error text, or null when the value passes.
	 */
	protected String specificValidate(String controlValue) {
		return null;
	}

	/**
	 * The error text for the value, or null when it passes. An empty value passes all but SUM and
	 * SPECIFIC: whether a field must be filled is checked apart.
	 */
	public String validate(Context context, String controlValue, Field.Input input) {
		if (type == ValidatorType.SPECIFIC) {
			return specificValidate(controlValue);
		}
		if (type == ValidatorType.SUM) {
			Double sum = parseAmount(controlValue);
			return sum != null && sum > 0 ? null : error(context, R.string.validator_sum);
		}
		if (TextUtils.isEmpty(controlValue) || value == null) {
			return null;
		}
		if (type == ValidatorType.REGEXP) {
			return controlValue.matches(value) ? null : error(context, R.string.validator_format);
		}

		boolean min = type == ValidatorType.MIN;
		if (input == Field.Input.CURRENCYBOX) {
			Double sum = parseAmount(controlValue);
			if (sum == null) {
				return error(context, R.string.validator_sum);
			}
			Double limit = parseAmount(value);
			if (limit == null || NumberUtils.equals(sum, limit) || (min ? sum > limit : sum < limit)) {
				return null;
			}
			return error(context, min ? R.string.validator_min_sum : R.string.validator_max_sum, NumberUtils.formatSum(limit));
		} else if (input == Field.Input.DATEBOX) {
			Date date = parseDate(controlValue);
			if (date == null) {
				return error(context, R.string.validator_date);
			}
			Date limit = parseDate(value);
			if (limit == null || (min ? !date.before(limit) : !date.after(limit))) {
				return null;
			}
			return error(context, min ? R.string.validator_min_date : R.string.validator_max_date, value);
		} else {
			long limit = NumberUtils.parseLong(value, -1);
			int length = controlValue.length();
			if (limit < 0 || (min ? length >= limit : length <= limit)) {
				return null;
			}
			return error(context, min ? R.string.validator_min_length : R.string.validator_max_length, value);
		}
	}

	private String error(Context context, int resId, Object... args) {
		return TextUtils.isEmpty(message) ? context.getString(resId, args) : message;
	}

	/**
	 * An amount as typed, "1 500,5" or "1500.5"; null when it is not a number.
	 */
	private static Double parseAmount(String amount) {
		if (TextUtils.isEmpty(amount)) {
			return null;
		}
		try {
			return Double.parseDouble(amount.replaceAll("[\\s\\u00a0\\u202f]", "").replace(',', '.'));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static Date parseDate(String date) {
		SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
		format.setLenient(false);
		try {
			return format.parse(date);
		} catch (ParseException e) {
			return null;
		}
	}

	protected Validator(final Parcel in) {
		type = ValidatorType.valueOf(in.readString());
		value = in.readString();
		message = in.readString();
	}

	public static final Parcelable.Creator<Validator> CREATOR = new Parcelable.Creator<Validator>() {
		@Override
		public Validator createFromParcel(final Parcel in) {
			return new Validator(in);
		}

		@Override
		public Validator[] newArray(final int size) {
			return new Validator[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(type.name());
		dest.writeString(value);
		dest.writeString(message);
	}
}
