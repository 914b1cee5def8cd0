package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.forms.SelectItem;
import ru.taltavia.faktura.multibank.util.FakturaApp;

/**
 * The auto-payment schedule of a template: whether it runs, how often, on which days and within
 * which period.
 */
public class AutoPay implements Parcelable {

	/**
	 * How often the auto-payment runs, sent to the server by name.
	 */
	public enum PeriodType {
		/**
		 * On the chosen days of every month.
		 */
		MONTH(R.string.autopay_period_month),
		/**
		 * On the chosen days of every week.
		 */
		WEEK(R.string.autopay_period_week);

		private final int nameRes;

		PeriodType(int nameRes) {
			this.nameRes = nameRes;
		}

		/**
		 * The choices of the period type field: the id is the type's name, the name is its
		 * caption.
		 */
		public static ArrayList<SelectItem> getPeriodTypes() {
			ArrayList<SelectItem> items = new ArrayList<>(values().length);
			for (PeriodType type : values()) {
				items.add(new SelectItem(type.name(), FakturaApp.getContext().getString(type.nameRes)));
			}
			return items;
		}
	}

	private boolean active;
	private String periodType;
	private ArrayList<Integer> periodDays;
	private String periodBegin;
	private String periodEnd;

	/**
	 * @param periodType  name of a PeriodType
	 * @param periodDays  days of the month (1-31) or of the week (Calendar.DAY_OF_WEEK values)
	 * @param periodBegin first date, "dd.MM.yyyy", or null
	 * @param periodEnd   last date, "dd.MM.yyyy", or null
	 */
	public AutoPay(boolean active, String periodType, ArrayList<Integer> periodDays, String periodBegin, String periodEnd) {
		this.active = active;
		this.periodType = periodType;
		this.periodDays = periodDays;
		this.periodBegin = periodBegin;
		this.periodEnd = periodEnd;
	}

	public boolean isActive() {
		return active;
	}

	public String getPeriodType() {
		return periodType;
	}

	public ArrayList<Integer> getPeriodDays() {
		return periodDays;
	}

	public String getPeriodBegin() {
		return periodBegin;
	}

	public String getPeriodEnd() {
		return periodEnd;
	}

	private AutoPay(Parcel in) {
		active = in.readByte() == 1;
		periodType = in.readString();
		periodDays = in.readArrayList(Integer.class.getClassLoader());
		periodBegin = in.readString();
		periodEnd = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte((byte) (active ? 1 : 0));
		dest.writeString(periodType);
		dest.writeList(periodDays);
		dest.writeString(periodBegin);
		dest.writeString(periodEnd);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<AutoPay> CREATOR = new Creator<AutoPay>() {
		@Override
		public AutoPay createFromParcel(Parcel in) {
			return new AutoPay(in);
		}

		@Override
		public AutoPay[] newArray(int size) {
			return new AutoPay[size];
		}
	};
}
