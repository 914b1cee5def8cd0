package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;

public class DateControl extends ValidateControl {

	public DateControl(Context context) {
		super(context);
	}

	public DateControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected Field.Input getInput() {
		return Field.Input.DATEBOX;
	}
}
