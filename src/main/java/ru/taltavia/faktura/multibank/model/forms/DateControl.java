package ru.taltavia.faktura.multibank.model.forms;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import java.util.Calendar;
import java.util.GregorianCalendar;

import ru.taltavia.faktura.multibank.databinding.FormDateBinding;
import ru.taltavia.faktura.multibank.util.TimeUtils;

public class DateControl extends ValidateControl {

	private FormDateBinding binding;
	/**
	 * The chosen date; null before one is chosen.
	 */
	protected GregorianCalendar date;

	public DateControl(Context context) {
		super(context);
		init();
	}

	public DateControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		binding = FormDateBinding.inflate(LayoutInflater.from(getContext()), this);
		setOnClickListener(v -> {
			if (!isReadOnly()) {
				showDialog();
			}
		});
	}

	/**
	 * The date picker; the chosen date becomes the value.
	 */
	public void showDialog() {
		Calendar shown = date != null ? date : new GregorianCalendar();
		new DatePickerDialog(getContext(), (view, year, month, day) -> {
			date = new GregorianCalendar(year, month, day);
			updateDefValue();
			onChangeEvent();
		}, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).show();
	}

	/**
	 * The value from the chosen date, "dd.MM.yyyy".
	 */
	protected void updateDefValue() {
		setValue(TimeUtils.formatServerDate(date.getTime()));
	}

	@Override
	public void setValue(String value) {
		super.setValue(value);
		binding.value.setText(value);
	}

	/**
	 * Shows the text in place of the value, which stays as it is.
	 */
	protected void setHackTextOnControl(String text) {
		binding.value.setText(text);
	}

	@Override
	protected Field.Input getInput() {
		return Field.Input.DATEBOX;
	}
}
