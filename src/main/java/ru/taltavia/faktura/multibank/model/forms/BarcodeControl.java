/*
 * Shows a scanned code as the field's text; setValue stores the value in the base control and
 * echoes it into the text view, so both always change together.
 */
package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import ru.taltavia.faktura.multibank.databinding.FormBarcodeBinding;

/**
 * A field filled by a scanned code; the clear button empties it.
 */
public class BarcodeControl extends ValidateControl {

	private FormBarcodeBinding binding;

	public BarcodeControl(Context context) {
		super(context);
		init();
	}

	public BarcodeControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		binding = FormBarcodeBinding.inflate(LayoutInflater.from(getContext()), this);
		// Clearing goes through the overridden setValue, so the stored value and the shown text
		// are emptied at once.
		binding.clearBtn.setOnClickListener(v -> setValue(null));
	}

	@Override
	public void setValue(String value) {
		super.setValue(value);
		binding.text.setText(value);
	}
}
