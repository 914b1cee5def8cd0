package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;

public class AccountsControl extends ValidateControl {

	public AccountsControl(Context context) {
		super(context);
	}

	public AccountsControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
