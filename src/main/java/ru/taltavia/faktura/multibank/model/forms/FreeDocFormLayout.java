/*
 * A FormLayout with no behaviour of its own; both constructors pass straight to FormLayout, which
 * sets the vertical orientation.
 */
package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;

public class FreeDocFormLayout extends FormLayout {

	public FreeDocFormLayout(Context context) {
		super(context);
	}

	public FreeDocFormLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
