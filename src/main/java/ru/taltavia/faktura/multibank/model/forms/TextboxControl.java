package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;

public class TextboxControl extends ValidateControl {

	public TextboxControl(Context context) {
		super(context);
	}

	public TextboxControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
