/*
 * A ValidateControl with no views or overrides: its value is only what setValue stores, and it
 * validates as a TEXTBOX.
 */
package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;

public class TemplateSettingsControl extends ValidateControl {

	public TemplateSettingsControl(Context context) {
		super(context);
	}

	public TemplateSettingsControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
