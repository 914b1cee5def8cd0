package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The group that holds a form's controls, one under another.
 */
public class FormLayout extends LinearLayout {

	public FormLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public FormLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}
}
