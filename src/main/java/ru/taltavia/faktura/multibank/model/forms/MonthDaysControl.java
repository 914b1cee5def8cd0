package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;

public class MonthDaysControl extends ValidateControl {

	public MonthDaysControl(Context context) {
		super(context);
	}

	public MonthDaysControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
