package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import ru.taltavia.faktura.multibank.databinding.FormMaskBinding;

/**
 * A field typed through an input mask (a phone number); the value is the text of the field.
 */
public class MaskControl extends ValidateControl {

	private FormMaskBinding binding;

	public MaskControl(Context context) {
		super(context);
		init();
	}

	public MaskControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		binding = FormMaskBinding.inflate(LayoutInflater.from(getContext()), this);
	}

	@Override
	public String getValue() {
		return binding.value.getText() == null ? null : binding.value.getText().toString();
	}

	@Override
	public void setValue(String value) {
		super.setValue(value);
		binding.value.setText(value);
	}
}
