package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of the form controls: a vertical group holding a control's views.
 */
public class ValidateControl extends LinearLayout {

	public ValidateControl(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public ValidateControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}
}
