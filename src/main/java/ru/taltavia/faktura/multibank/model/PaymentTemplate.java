/*
 * Builds payment templates from a JSON array and describes each one's auto-payment as text.
 * parseList takes the name and amount of every element as strings and hands the whole element to
 * TemplateServiceSettings.parse. getAutoPayText reads only those settings: the active flag, period
 * type, days and begin and end dates. A template is parcelled as name, amount, then settings.
 */
package ru.taltavia.faktura.multibank.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.DateFormatSymbols;
import java.util.ArrayList;

import ru.taltavia.faktura.multibank.R;

/**
 * A payment template of the customer: its name, sum and settings with the auto-payment.
 */
public class PaymentTemplate implements Parcelable {

	private final String name;
	private final String amount;
	private final TemplateServiceSettings settings;

	/**
	 * Templates of [{"templateId", "name", "amount", "autoPay": {...}}].
	 */
	public static ArrayList<PaymentTemplate> parseList(JSONArray array) {
		ArrayList<PaymentTemplate> templates = new ArrayList<>();
		// A null array gives an empty list, because the null check is part of the loop condition.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			// optString gives an empty string, not null, for a missing name or amount.
			templates.add(new PaymentTemplate(o.optString("name"), o.optString("amount"), TemplateServiceSettings.parse(o)));
		}
		return templates;
	}

	private PaymentTemplate(String name, String amount, TemplateServiceSettings settings) {
		this.name = name;
		this.amount = amount;
		this.settings = settings;
	}

	public String getName() {
		return name;
	}

	public String getAmount() {
		return amount;
	}

	public TemplateServiceSettings getSettings() {
		return settings;
	}

	/**
	 * The auto-payment in words: off, or its period type, days and dates.
	 */
	public String getAutoPayText(Context context) {
		if (!settings.isAutoPayActive()) {
			return context.getString(R.string.autopay_off);
		}
		// Any period type other than the WEEK name, including null, is shown as a monthly one.
		boolean week = AutoPay.PeriodType.WEEK.name().equals(settings.getAutoPayPeriodType());
		ArrayList<String> days = new ArrayList<>();
		for (int day : settings.getPeriodDays() == null ? new ArrayList<Integer>() : settings.getPeriodDays()) {
			// getShortWeekdays is indexed by Calendar day numbers starting at 1 for Sunday, so day
			// 2 gives Monday's short name in the default locale. A monthly schedule of days 1 and
			// 15 gives "1, 15".
			days.add(week ? new DateFormatSymbols().getShortWeekdays()[day] : String.valueOf(day));
		}
		String text = context.getString(R.string.autopay_schedule, context.getString(week
				? R.string.autopay_period_week : R.string.autopay_period_month), TextUtils.join(", ", days));
		String begin = settings.getAutoPayPeriodBegin();
		String end = settings.getAutoPayPeriodEnd();
		// The period is added only if at least one end is known, and a missing end is shown as
		// "…".
		if (begin != null || end != null) {
			text += ", " + context.getString(R.string.period_name, begin == null ? "…" : begin, end == null ? "…" : end);
		}
		return text;
	}

	private PaymentTemplate(Parcel in) {
		// Read order must mirror writeToParcel.
		name = in.readString();
		amount = in.readString();
		settings = in.readParcelable(TemplateServiceSettings.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(amount);
		dest.writeParcelable(settings, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<PaymentTemplate> CREATOR = new Creator<PaymentTemplate>() {
		@Override
		public PaymentTemplate createFromParcel(Parcel in) {
			return new PaymentTemplate(in);
		}

		@Override
		public PaymentTemplate[] newArray(int size) {
			return new PaymentTemplate[size];
		}
	};
}
