package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The group that holds a form's controls, one under another.
 */
public class FormLayout extends LinearLayout {

	private boolean updating;

	public FormLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public FormLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * True while the screen fills the form itself.
	 */
	public boolean isUpdating() {
		return updating;
	}

	public void setUpdating(boolean updating) {
		this.updating = updating;
	}

	/**
	 * The values of all controls that have a request key, hidden ones too, in layout order.
	 */
	public List<FieldToServer> getFields() {
		List<FieldToServer> fields = new ArrayList<>();
		collectFields(this, fields);
		return fields;
	}

	private static void collectFields(ViewGroup group, List<FieldToServer> fields) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof ValidateControl) {
				FieldToServer field = ((ValidateControl) child).getFieldToServer();
				if (field != null) {
					fields.add(field);
				}
			} else if (child instanceof ViewGroup) {
				collectFields((ViewGroup) child, fields);
			}
		}
	}

	/**
	 * Validates every shown control, so each shows its error; true when all pass.
	 */
	public boolean validate() {
		return validate(this);
	}

	private static boolean validate(ViewGroup group) {
		boolean valid = true;
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			if (child instanceof ValidateControl) {
				valid &= ((ValidateControl) child).validate();
			} else if (child instanceof ViewGroup) {
				valid &= validate((ViewGroup) child);
			}
		}
		return valid;
	}

	/**
	 * The keyboard action of a field: "next" moves the focus to the next field of the form below
	 * the focused one. Without such a field, or on "done", the keyboard is hidden. True when the
	 * focus moved.
	 */
	public boolean stealNextAction(boolean next, FragmentActivity activity) {
		View focused = findFocus();
		if (next && focused != null) {
			View nextView = focused.focusSearch(FOCUS_DOWN);
			if (nextView != null && isInForm(nextView) && nextView.requestFocus()) {
				return true;
			}
		}
		if (activity != null && focused != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
			}
		}
		return false;
	}

	private boolean isInForm(View view) {
		for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
			if (parent == this) {
				return true;
			}
		}
		return false;
	}
}
