package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;

public class WeekDaysControl extends ValidateControl {

	public WeekDaysControl(Context context) {
		super(context);
	}

	public WeekDaysControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
