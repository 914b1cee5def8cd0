package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;
import ru.taltavia.faktura.multibank.model.forms.Validator;

/**
 * What the server allows for an early repayment of a loan: a partial and a full repayment, the
 * way a partial one reduces the loan, and an info block.
 */
public class EarlyRepaymentParams implements Parcelable {

	/**
	 * What a partial repayment reduces: the server lets the user choose (ANY), or fixes the
	 * payment amount (AMOUNT) or the term (TERM).
	 */
	public enum Mode {
		ANY,
		AMOUNT,
		TERM;

		/**
		 * Maps a name back to the mode; null and unknown names give null.
		 */
		public static Mode getMode(String name) {
			if (name == null)
				return null;
			try {
				return valueOf(name);
			} catch (IllegalArgumentException e) {
				return null;
			}
		}
	}

	private EarlyRepayment partialRepayment;
	private EarlyRepayment fullRepayment;
	private Mode mode;
	private InfoBlock infoBlock;

	/**
	 * A null JSON object gives no params. A missing repayment gives null for it.
	 */
	public static EarlyRepaymentParams parse(JSONObject o) {
		if (o == null)
			return null;

		return new EarlyRepaymentParams(o);
	}

	private EarlyRepaymentParams(JSONObject o) {
		partialRepayment = EarlyRepayment.parse(o.optJSONObject("partialRepayment"));
		fullRepayment = EarlyRepayment.parse(o.optJSONObject("fullRepayment"));
		// A missing mode means the reduce choice is not offered.
		mode = Mode.getMode(JsonParser.getNullableString(o, "mode"));
		infoBlock = InfoBlock.parse(o.optJSONObject("infoBlock"));
	}

	public EarlyRepayment getPartialRepayment() {
		return partialRepayment;
	}

	public EarlyRepayment getFullRepayment() {
		return fullRepayment;
	}

	public Mode getMode() {
		return mode;
	}

	public InfoBlock getInfoBlock() {
		return infoBlock;
	}

	private EarlyRepaymentParams(Parcel in) {
		partialRepayment = in.readParcelable(EarlyRepayment.class.getClassLoader());
		fullRepayment = in.readParcelable(EarlyRepayment.class.getClassLoader());
		mode = Mode.getMode(in.readString());
		infoBlock = in.readParcelable(InfoBlock.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(partialRepayment, flags);
		dest.writeParcelable(fullRepayment, flags);
		dest.writeString(mode == null ? null : mode.name());
		dest.writeParcelable(infoBlock, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<EarlyRepaymentParams> CREATOR = new Creator<EarlyRepaymentParams>() {
		@Override
		public EarlyRepaymentParams createFromParcel(Parcel in) {
			return new EarlyRepaymentParams(in);
		}

		@Override
		public EarlyRepaymentParams[] newArray(int size) {
			return new EarlyRepaymentParams[size];
		}
	};

	/**
	 * One kind of repayment (partial or full): the limits of its amount and date, the values the
	 * server proposes, and a comment. Dates are "dd.MM.yyyy"; a null date is absent.
	 */
	public static class EarlyRepayment implements Parcelable {

		private ArrayList<Validator> amountValidators;
		private ArrayList<Validator> dateValidators;
		private Double currentAmount;
		private String currentDate;
		private String minPaymentDate;
		private String maxPaymentDate;
		private boolean dateCanBeChanged;
		private boolean hidePaymentDate;
		private String comment;

		public static EarlyRepayment parse(JSONObject o) {
			if (o == null)
				return null;

			return new EarlyRepayment(o);
		}

		private EarlyRepayment(JSONObject o) {
			amountValidators = Validator.parseList(o.optJSONArray("amountValidators"));
			dateValidators = Validator.parseList(o.optJSONArray("dateValidators"));
			currentAmount = JsonParser.getNullableDouble(o, "currentAmount");
			currentDate = JsonParser.getNullableString(o, "currentDate");
			minPaymentDate = JsonParser.getNullableString(o, "minPaymentDate");
			maxPaymentDate = JsonParser.getNullableString(o, "maxPaymentDate");
			dateCanBeChanged = JsonParser.getBoolean(o, "dateCanBeChanged");
			hidePaymentDate = JsonParser.getBoolean(o, "hidePaymentDate");
			comment = JsonParser.getNullableString(o, "comment");
		}

		/**
		 * Rules for the amount; never null.
		 */
		public ArrayList<Validator> getAmountValidators() {
			return amountValidators;
		}

		/**
		 * Rules for the date; never null.
		 */
		public ArrayList<Validator> getDateValidators() {
			return dateValidators;
		}

		/**
		 * The amount the server computed; null when it gives none.
		 */
		public Double getCurrentAmount() {
			return currentAmount;
		}

		/**
		 * The amount to offer: the current one, or else the least amount the rules allow; null
		 * when there is neither.
		 */
		public Double chooseCurrentAmount() {
			if (currentAmount != null)
				return currentAmount;

			for (Validator validator : amountValidators) {
				if (validator.getType() == Validator.ValidatorType.MIN && validator.getValue() != null) {
					try {
						return Double.parseDouble(validator.getValue());
					} catch (NumberFormatException e) {
						return null;
					}
				}
			}
			return null;
		}

		public String getCurrentDate() {
			return currentDate;
		}

		/**
		 * The date to offer: the current one, or else the earliest payment date.
		 */
		public String chooseCurrentDate() {
			return currentDate != null ? currentDate : minPaymentDate;
		}

		public String getMinPaymentDate() {
			return minPaymentDate;
		}

		public String getMaxPaymentDate() {
			return maxPaymentDate;
		}

		public boolean isDateCanBeChanged() {
			return dateCanBeChanged;
		}

		public boolean isHidePaymentDate() {
			return hidePaymentDate;
		}

		/**
		 * May hold HTML.
		 */
		public String getComment() {
			return comment;
		}

		private EarlyRepayment(Parcel in) {
			amountValidators = in.createTypedArrayList(Validator.CREATOR);
			dateValidators = in.createTypedArrayList(Validator.CREATOR);
			currentAmount = (Double) in.readValue(null);
			currentDate = in.readString();
			minPaymentDate = in.readString();
			maxPaymentDate = in.readString();
			dateCanBeChanged = in.readByte() == 1;
			hidePaymentDate = in.readByte() == 1;
			comment = in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeTypedList(amountValidators);
			dest.writeTypedList(dateValidators);
			dest.writeValue(currentAmount);
			dest.writeString(currentDate);
			dest.writeString(minPaymentDate);
			dest.writeString(maxPaymentDate);
			dest.writeByte((byte) (dateCanBeChanged ? 1 : 0));
			dest.writeByte((byte) (hidePaymentDate ? 1 : 0));
			dest.writeString(comment);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<EarlyRepayment> CREATOR = new Creator<EarlyRepayment>() {
			@Override
			public EarlyRepayment createFromParcel(Parcel in) {
				return new EarlyRepayment(in);
			}

			@Override
			public EarlyRepayment[] newArray(int size) {
				return new EarlyRepayment[size];
			}
		};
	}
}
