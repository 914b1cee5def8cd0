package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;

public class PeriodControl extends ValidateControl {

	public PeriodControl(Context context) {
		super(context);
	}

	public PeriodControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
