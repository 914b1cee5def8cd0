package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import ru.taltavia.faktura.multibank.databinding.FormDateBinding;
import ru.taltavia.faktura.multibank.ui.dialog.calendar.CalendarDialog;
import ru.taltavia.faktura.multibank.ui.dialog.calendar.CalendarViewModel;
import ru.taltavia.faktura.multibank.ui.dialog.calendar.LastDateData;
import ru.taltavia.faktura.multibank.util.TimeUtils;

/**
 * A date field: a tap opens the calendar dialog, whose pick becomes the value (a server date).
 * With a control tag the calendar keeps the last date picked and the allowed range under it.
 */
public class DateControl extends ValidateControl {

	private FormDateBinding binding;
	private Calendar date = new GregorianCalendar();
	private FragmentActivity activity;
	private String controlTag;
	private boolean saveAndLoadLastDate = true;
	private Runnable callable;

	public DateControl(Context context) {
		super(context);
		init();
	}

	public DateControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		binding = FormDateBinding.inflate(LayoutInflater.from(getContext()), this);
		setOnClickListener(v -> showDialog());
		binding.calendarBtn.setOnClickListener(v -> showDialog());
	}

	@Override
	protected Field.Input getInput() {
		return Field.Input.DATEBOX;
	}

	public Calendar getDate() {
		return date;
	}

	public void setDate(Calendar date) {
		this.date = date;
	}

	@Override
	public void setValue(String value) {
		super.setValue(value);
		Long ms = TimeUtils.getMilSecDate(value);
		if (ms != null) {
			date.setTimeInMillis(ms);
		}
		setHackTextOnControl(value);
	}

	/**
	 * Shows this text in the field; the value stays as it is.
	 */
	public void setHackTextOnControl(String text) {
		binding.value.setText(text);
	}

	/**
	 * The value becomes the control's date.
	 */
	public void updateDefValue() {
		super.setValue(TimeUtils.formatServerDate(date.getTime()));
	}

	@Override
	public void onChangeEvent() {
		super.onChangeEvent();
		if (callable != null) {
			callable.run();
		}
	}

	/**
	 * Runs after each date the user picks.
	 */
	public void setCallable(Runnable callable) {
		this.callable = callable;
	}

	public void setSaveAndLoadLastDate(boolean saveAndLoadLastDate) {
		this.saveAndLoadLastDate = saveAndLoadLastDate;
	}

	/**
	 * The activity whose calendar store keeps this control's last date and range, under the tag.
	 */
	public void initSaveData(FragmentActivity activity, String controlTag) {
		this.activity = activity;
		this.controlTag = controlTag;
	}

	public void setControlTag(String controlTag) {
		this.controlTag = controlTag;
	}

	/**
	 * The range the calendar allows under the tag; a missing bound leaves that side open.
	 */
	public void setPeriodDate(String tag, Long minDate, Long maxDate) {
		if (activity != null) {
			getViewModel().setPeriodDate(tag, minDate != null ? minDate : 0, maxDate != null ? maxDate : 0);
		}
	}

	/**
	 * Stores the date as the last one picked under its tag (null forgets the one under the
	 * control's tag); with setValue the control takes it as its value too.
	 */
	public void setCurrentDate(LastDateData lastDate, boolean setValue) {
		if (activity == null) {
			return;
		}
		if (lastDate == null) {
			getViewModel().removeLastDate(controlTag);
			return;
		}
		getViewModel().setLastDate(lastDate.getControlTag(), lastDate.getYear(), lastDate.getMounth(), lastDate.getDay());
		if (setValue) {
			date.set(lastDate.getYear(), lastDate.getMounth(), lastDate.getDay());
			updateDefValue();
			setHackTextOnControl(getValue());
		}
	}

	private CalendarViewModel getViewModel() {
		return ViewModelProviders.of(activity).get(CalendarViewModel.class);
	}

	/**
	 * Opens the calendar on the control's date; the day picked becomes the value.
	 */
	public void showDialog() {
		FragmentActivity host = activity != null ? activity : (FragmentActivity) getContext();
		if (isReadOnly()) {
			return;
		}
		CalendarDialog dialog = new CalendarDialog();
		dialog.setDateControl(this);
		dialog.setDateControlTag(controlTag);
		dialog.setIsSaveAndLoadLastDate(saveAndLoadLastDate);
		dialog.setListner(ms -> {
			date.setTime(new Date(ms));
			updateDefValue();
			setHackTextOnControl(getValue());
			onChangeEvent();
			return null;
		});
		dialog.show(host.getSupportFragmentManager(), "calendar");
	}
}
