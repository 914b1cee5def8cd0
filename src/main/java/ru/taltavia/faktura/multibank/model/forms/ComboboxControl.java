/*
 * Builds one radio button per item at run time inside a group, with an optional title above it,
 * and keeps the field's value as the checked item's id. The items list and the group's children
 * share indexes, so a checked button maps back to its item by position; validateLoadedData
 * rebuilds both together.
 */
package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A choice of one item of a list: the value is the chosen item's id.
 */
public class ComboboxControl extends ValidateControl {

	private final TextView name;
	private final RadioGroup group;
	private ArrayList<SelectItem> items = new ArrayList<>();

	public ComboboxControl(Context context) {
		this(context, null);
	}

	public ComboboxControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		name = new TextView(context);
		name.setVisibility(GONE);
		addView(name);
		group = new RadioGroup(context);
		addView(group);
		// Fires for user taps and for group.check in setValue alike; it stores the id through the
		// base setter, not the override, so no new check starts, then raises the change event.
		group.setOnCheckedChangeListener((g, checkedId) -> {
			View button = g.findViewById(checkedId);
			if (button != null && ((RadioButton) button).isChecked()) {
				super.setValue(items.get(g.indexOfChild(button)).getId());
				onChangeEvent();
			}
		});
	}

	/**
	 * The items to choose from; the loaded value stays chosen when it is one of them, else the
	 * first item is.
	 */
	public void validateLoadedData(ArrayList<SelectItem> items) {
		this.items = items;
		group.removeAllViews();
		for (SelectItem item : items) {
			RadioButton button = new RadioButton(getContext());
			button.setId(View.generateViewId());
			button.setText(item.getName());
			group.addView(button);
		}
		String value = getValue();
		boolean known = false;
		for (SelectItem item : items) {
			known |= TextUtils.equals(item.getId(), value);
		}
		// Example: items "a" and "b" with a loaded value "c" give "a"; with no items the value
		// stays as it was.
		setValue(known || items.isEmpty() ? value : items.get(0).getId());
	}

	@Override
	public void setValue(String value) {
		super.setValue(value);
		for (int i = 0; i < items.size(); i++) {
			if (TextUtils.equals(items.get(i).getId(), value)) {
				// No break: with duplicate ids the last matching button ends up checked.
				group.check(group.getChildAt(i).getId());
			}
		}
	}

	@Override
	public void setHint(String hint) {
		name.setText(hint);
		name.setVisibility(TextUtils.isEmpty(hint) ? GONE : VISIBLE);
	}

	@Override
	public void setReadOnly(boolean readOnly) {
		super.setReadOnly(readOnly);
		for (int i = 0; i < group.getChildCount(); i++) {
			group.getChildAt(i).setEnabled(!readOnly);
		}
	}

	@Override
	protected Field.Input getInput() {
		return Field.Input.COMBOBOX;
	}
}
