package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * Settings of a payment template: its auto-payment schedule, the next dates computed for it, and
 * what a save should change.
 */
public class TemplateServiceSettings implements Parcelable {

	private long templateId;
	private boolean autoPayActive;
	private String autoPayPeriodType;
	private ArrayList<Integer> periodDays;
	private String autoPayPeriodBegin;
	private String autoPayPeriodEnd;
	private NextAutoPayments nextAutoPayments;
	private boolean changeAutoPay;
	private boolean changeSmsCode;

	/**
	 * A null JSON object gives no settings. The schedule sits in the "autoPay" object; without it
	 * the auto-payment is off. A missing "periodDays" array leaves the days null.
	 */
	public static TemplateServiceSettings parse(JSONObject o) {
		if (o == null)
			return null;

		return new TemplateServiceSettings(o);
	}

	private TemplateServiceSettings(JSONObject o) {
		templateId = o.optLong("templateId");
		JSONObject autoPay = o.optJSONObject("autoPay");
		if (autoPay == null)
			return;

		autoPayActive = JsonParser.getBoolean(autoPay, "autoPayActive");
		autoPayPeriodType = JsonParser.getNullableString(autoPay, "autoPayPeriodType");
		JSONArray daysJson = autoPay.optJSONArray("periodDays");
		if (daysJson != null) {
			periodDays = new ArrayList<>(daysJson.length());
			for (int i = 0; i < daysJson.length(); i++) {
				periodDays.add(daysJson.optInt(i));
			}
		}
		autoPayPeriodBegin = JsonParser.getNullableString(autoPay, "autoPayPeriodBegin");
		autoPayPeriodEnd = JsonParser.getNullableString(autoPay, "autoPayPeriodEnd");
	}

	/**
	 * A copy to edit the auto-payment on, so the template's own settings stay as they are until
	 * saved. The days are copied into a list of their own.
	 */
	public static TemplateServiceSettings cloneForAutoPay(TemplateServiceSettings settings) {
		return new TemplateServiceSettings(settings);
	}

	private TemplateServiceSettings(TemplateServiceSettings s) {
		templateId = s.templateId;
		autoPayActive = s.autoPayActive;
		autoPayPeriodType = s.autoPayPeriodType;
		periodDays = s.periodDays == null ? null : new ArrayList<>(s.periodDays);
		autoPayPeriodBegin = s.autoPayPeriodBegin;
		autoPayPeriodEnd = s.autoPayPeriodEnd;
		nextAutoPayments = s.nextAutoPayments;
		changeAutoPay = s.changeAutoPay;
		changeSmsCode = s.changeSmsCode;
	}

	public long getTemplateId() {
		return templateId;
	}

	public boolean isAutoPayActive() {
		return autoPayActive;
	}

	public void setAutoPayActive(boolean autoPayActive) {
		this.autoPayActive = autoPayActive;
	}

	/**
	 * Name of an AutoPay.PeriodType, or null.
	 */
	public String getAutoPayPeriodType() {
		return autoPayPeriodType;
	}

	/**
	 * The days belong to the type, so both are set together; null days for a type without days.
	 */
	public void setAutoPayPeriodType(String autoPayPeriodType, ArrayList<Integer> periodDays) {
		this.autoPayPeriodType = autoPayPeriodType;
		this.periodDays = periodDays;
	}

	public ArrayList<Integer> getPeriodDays() {
		return periodDays;
	}

	public void setPeriodDays(ArrayList<Integer> periodDays) {
		this.periodDays = periodDays;
	}

	/**
	 * "dd.MM.yyyy", or null.
	 */
	public String getAutoPayPeriodBegin() {
		return autoPayPeriodBegin;
	}

	public void setAutoPayPeriodBegin(String autoPayPeriodBegin) {
		this.autoPayPeriodBegin = autoPayPeriodBegin;
	}

	/**
	 * "dd.MM.yyyy", or null.
	 */
	public String getAutoPayPeriodEnd() {
		return autoPayPeriodEnd;
	}

	public void setAutoPayPeriodEnd(String autoPayPeriodEnd) {
		this.autoPayPeriodEnd = autoPayPeriodEnd;
	}

	/**
	 * Null until computed for the current schedule.
	 */
	public NextAutoPayments getNextAutoPayments() {
		return nextAutoPayments;
	}

	public void setNextAutoPayments(NextAutoPayments nextAutoPayments) {
		this.nextAutoPayments = nextAutoPayments;
	}

	/**
	 * The schedule as it stands now.
	 */
	public AutoPay getAutoPay() {
		return new AutoPay(autoPayActive, autoPayPeriodType, periodDays, autoPayPeriodBegin, autoPayPeriodEnd);
	}

	public boolean isChangeAutoPay() {
		return changeAutoPay;
	}

	public void setChangeAutoPay(boolean changeAutoPay) {
		this.changeAutoPay = changeAutoPay;
	}

	public boolean isChangeSmsCode() {
		return changeSmsCode;
	}

	public void setChangeSmsCode(boolean changeSmsCode) {
		this.changeSmsCode = changeSmsCode;
	}

	/**
	 * Read order must mirror writeToParcel; the flags travel as one byte each.
	 */
	private TemplateServiceSettings(Parcel in) {
		templateId = in.readLong();
		autoPayActive = in.readByte() == 1;
		autoPayPeriodType = in.readString();
		periodDays = in.readArrayList(Integer.class.getClassLoader());
		autoPayPeriodBegin = in.readString();
		autoPayPeriodEnd = in.readString();
		nextAutoPayments = in.readParcelable(NextAutoPayments.class.getClassLoader());
		changeAutoPay = in.readByte() == 1;
		changeSmsCode = in.readByte() == 1;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(templateId);
		dest.writeByte((byte) (autoPayActive ? 1 : 0));
		dest.writeString(autoPayPeriodType);
		dest.writeList(periodDays);
		dest.writeString(autoPayPeriodBegin);
		dest.writeString(autoPayPeriodEnd);
		dest.writeParcelable(nextAutoPayments, flags);
		dest.writeByte((byte) (changeAutoPay ? 1 : 0));
		dest.writeByte((byte) (changeSmsCode ? 1 : 0));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<TemplateServiceSettings> CREATOR = new Creator<TemplateServiceSettings>() {
		@Override
		public TemplateServiceSettings createFromParcel(Parcel in) {
			return new TemplateServiceSettings(in);
		}

		@Override
		public TemplateServiceSettings[] newArray(int size) {
			return new TemplateServiceSettings[size];
		}
	};
}
