/*
 * Holds a list of days of the month and shows them in the value line joined by ", ". A click opens
 * MonthDialog with the control's id and its current days, and targets the dialog at the host
 * fragment. setPeriodDays copies and sorts the days and reports the change to the host, while
 * setCalendarDay sets one day without reporting.
 */
package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;

import ru.taltavia.faktura.multibank.databinding.FormDateBinding;
import ru.taltavia.faktura.multibank.ui.dialog.MonthDialog;

/**
 * Days of the month (1-31), chosen in MonthDialog, which answers the screen hosting the control.
 */
public class MonthDaysControl extends ValidateControl {

	private final FormDateBinding binding;
	private ArrayList<Integer> periodDays = new ArrayList<>();

	public MonthDaysControl(Context context) {
		this(context, null);
	}

	public MonthDaysControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		binding = FormDateBinding.inflate(LayoutInflater.from(context), this);
		setOnClickListener(v -> {
			// Nothing opens when setFragment was never called or the host is not a Fragment.
			if (host instanceof Fragment) {
				MonthDialog dialog = MonthDialog.newInstance(getId(), periodDays);
				dialog.setTargetFragment((Fragment) host, 0);
				dialog.show(((Fragment) host).requireFragmentManager(), MonthDialog.class.getSimpleName());
			}
		});
	}

	@Override
	public void setHint(String hint) {
		binding.name.setText(hint);
	}

	/**
	 * Today's day alone.
	 */
	public void setCalendarDay(int day) {
		// Unlike setPeriodDays, this does not call onChangeEvent, so the host is not told.
		periodDays = new ArrayList<>(Collections.singletonList(day));
		binding.value.setText(getValue());
	}

	/**
	 * The chosen days; a change is reported to the screen.
	 */
	public void setPeriodDays(ArrayList<Integer> days) {
		// The list is copied, so later changes to the caller's list do not reach the control. A
		// null list gives no days and an empty value.
		periodDays = days == null ? new ArrayList<>() : new ArrayList<>(days);
		// Days given as [15, 1, 31] show as "1, 15, 31".
		Collections.sort(periodDays);
		binding.value.setText(getValue());
		onChangeEvent();
	}

	public ArrayList<Integer> getPeriodDays() {
		// The live list is returned, so changing it does not update the shown text.
		return periodDays;
	}

	@Override
	public String getValue() {
		return TextUtils.join(", ", periodDays);
	}
}
