package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;

public class InvisibleMaskPhoneControl extends TextboxControl {

	public InvisibleMaskPhoneControl(Context context) {
		super(context);
	}

	public InvisibleMaskPhoneControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
