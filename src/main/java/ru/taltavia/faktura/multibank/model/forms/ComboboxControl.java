package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;

public class ComboboxControl extends ValidateControl {

	public ComboboxControl(Context context) {
		super(context);
	}

	public ComboboxControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
