package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * The login phone field: the number is typed without a visible mask, and the phone number is
 * its digits.
 */
public class InvisibleMaskPhoneControl extends TextboxControl {

	/**
	 * The login screen, told of every change of the number.
	 */
	public interface LoginPhoneNumber {
		void loginChange();
	}

	private LoginPhoneNumber fragment;

	public InvisibleMaskPhoneControl(Context context) {
		super(context);
		init();
	}

	public InvisibleMaskPhoneControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (fragment != null) {
					fragment.loginChange();
				}
			}
		});
	}

	public void setFragment(LoginPhoneNumber fragment) {
		this.fragment = fragment;
	}

	public void setInputType(int type) {
		getEditText().setInputType(type);
	}

	public String getPhoneNumber() {
		return getText() == null ? "" : getText().toString().replaceAll("\\D", "");
	}
}
