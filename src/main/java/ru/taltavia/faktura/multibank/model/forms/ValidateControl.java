package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.R;

/**
 * Base of the form controls, a vertical group holding a control's views: the request key the
 * value is sent under, the value, its validators and the read-only state.
 */
public class ValidateControl extends LinearLayout {

	/**
	 * The screen that hosts the controls of a form.
	 */
	public interface ChangeEventHost {
		/**
		 * The value of the control with this request key changed; needRequest asks the screen to
		 * reload what depends on it.
		 */
		void onChangeEvent(String reqKey, boolean needRequest);

		/**
		 * True while the screen fills the form itself, so changes are not the user's.
		 */
		boolean isUpdatingForm();

		/**
		 * The keyboard action of a field (next or done); true when the screen handled it.
		 */
		boolean stealNextAction(boolean next);
	}

	private String reqKey;
	private String value;
	private boolean readOnly;
	private final List<Validator> validators = new ArrayList<>();
	protected ChangeEventHost host;

	public ValidateControl(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public ValidateControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public ValidateControl setReqKey(String reqKey) {
		this.reqKey = reqKey;
		return this;
	}

	public String getReqKey() {
		return reqKey;
	}

	public ValidateControl setFragment(ChangeEventHost host) {
		this.host = host;
		return this;
	}

	/**
	 * Tells the screen that the user changed the value; changes while the screen fills the form
	 * are not reported.
	 */
	protected void onChangeEvent() {
		if (host != null && !host.isUpdatingForm()) {
			host.onChangeEvent(reqKey, true);
		}
	}

	public String getValue() {
		return value;
	}

	/**
	 * Controls that show the value override this and keep it in their views.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * The value the form is loaded with.
	 */
	public void setDefValue(String value) {
		setValue(value);
	}

	/**
	 * A new value the server gave after a form reload; null clears the control.
	 */
	public void setNewDefValue(String value) {
		setValue(value);
	}

	/**
	 * The field's title, shown in its name line, if it has one.
	 */
	public void setHint(String hint) {
		View name = findViewById(R.id.name);
		if (name instanceof TextView) {
			((TextView) name).setText(hint);
		}
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public void addValidator(Validator validator) {
		validators.add(validator);
	}

	/**
	 * The kind of value the validators check.
	 */
	protected Field.Input getInput() {
		return Field.Input.TEXTBOX;
	}

	/**
	 * Runs the validators in the order they were added and shows the first error under the
	 * control; true when the value passes them all.
	 */
	public boolean validate() {
		String error = null;
		for (Validator validator : validators) {
			error = validator.validate(getContext(), getValue(), getInput());
			if (error != null) {
				break;
			}
		}
		showError(error);
		return error == null;
	}

	/**
	 * Shows the error in the control's error line, if it has one; null hides it.
	 */
	protected void showError(String error) {
		View errorView = findViewById(R.id.error);
		if (errorView instanceof TextView) {
			((TextView) errorView).setText(error);
			errorView.setVisibility(error == null ? GONE : VISIBLE);
		}
	}

	/**
	 * The value as sent to the server; null for a control without a request key.
	 */
	public FieldToServer getFieldToServer() {
		return reqKey == null ? null : new FieldToServer(reqKey, getValue());
	}
}
