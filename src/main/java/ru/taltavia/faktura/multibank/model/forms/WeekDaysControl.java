/*
 * A form control with seven toggleable day cells, Monday first, and the selection is held only in
 * each cell's selected flag. Taps, setPeriodDays and setCalendarDay all write those flags through
 * select. getPeriodDays and getValue read them back, matching day constants to cells by the shared
 * array index.
 */
package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.databinding.FormWeekViewBinding;

/**
 * Days of the week, each tapped on or off; the days are Calendar.DAY_OF_WEEK values.
 */
public class WeekDaysControl extends ValidateControl {

	/**
	 * Index i here pairs with index i in views, Monday first, so reordering one array without the
	 * other attaches days to the wrong cells.
	 */
	private static final int[] DAYS = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
			Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};
	private final TextView[] views;

	public WeekDaysControl(Context context) {
		this(context, null);
	}

	public WeekDaysControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		FormWeekViewBinding binding = FormWeekViewBinding.inflate(LayoutInflater.from(context), this);
		views = new TextView[]{binding.monday, binding.tuesday, binding.wednesday, binding.thursday,
				binding.friday, binding.saturday, binding.sunday};
		for (TextView view : views) {
			view.setOnClickListener(v -> {
				// The flag flips before onChangeEvent runs, so any value read during the event
				// already includes this tap.
				select(v, !v.isSelected());
				onChangeEvent();
			});
		}
	}

	private void select(android.view.View view, boolean selected) {
		view.setSelected(selected);
		// Zero is the transparent colour int, so a deselected cell loses its accent background.
		view.setBackgroundColor(selected ? ContextCompat.getColor(getContext(), R.color.accent_color) : 0);
	}

	/**
	 * Today's day alone.
	 */
	public void setCalendarDay(int dayOfWeek) {
		ArrayList<Integer> days = new ArrayList<>();
		days.add(dayOfWeek);
		setPeriodDays(days);
	}

	public void setPeriodDays(ArrayList<Integer> days) {
		for (int i = 0; i < DAYS.length; i++) {
			// A null list deselects every cell. For example, a list holding Calendar.MONDAY and
			// Calendar.FRIDAY selects cells 0 and 4 only.
			select(views[i], days != null && days.contains(DAYS[i]));
		}
	}

	public ArrayList<Integer> getPeriodDays() {
		ArrayList<Integer> days = new ArrayList<>();
		for (int i = 0; i < DAYS.length; i++) {
			if (views[i].isSelected()) {
				days.add(DAYS[i]);
			}
		}
		return days;
	}

	@Override
	public String getValue() {
		// Days come out in Monday-first order, so Monday and Sunday selected give "2,1".
		return TextUtils.join(",", getPeriodDays());
	}
}
