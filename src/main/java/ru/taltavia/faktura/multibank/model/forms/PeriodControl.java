/*
 * Adds two TextboxControl children for the first and last dates of a period and watches the text
 * of both. A change in either child reports through this control's onChangeEvent, so the host gets
 * this control's request key. getValue joins the two texts with "-", and getPeriodBegin and
 * getPeriodEnd map an empty side to null.
 */
package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import ru.taltavia.faktura.multibank.R;

/**
 * The first and last dates of a period, "dd.MM.yyyy", each may be empty.
 */
public class PeriodControl extends ValidateControl implements TextWatcher {

	private final TextboxControl begin;
	private final TextboxControl end;

	public PeriodControl(Context context) {
		this(context, null);
	}

	public PeriodControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		begin = addDate(R.id.period_begin, R.string.period_start);
		end = addDate(R.id.period_end, R.string.period_end);
	}

	private TextboxControl addDate(int id, int hint) {
		TextboxControl control = new TextboxControl(getContext());
		control.setId(id);
		control.setHint(getContext().getString(hint));
		// The watcher is attached before setDefValues runs, so filling the defaults also fires
		// afterTextChanged. Only the host's isUpdatingForm keeps those changes from being
		// reported.
		control.addTextChangedListener(this);
		addView(control);
		return control;
	}

	public void setDefValues(String periodBegin, String periodEnd) {
		begin.setValue(periodBegin);
		end.setValue(periodEnd);
	}

	/**
	 * Null when empty.
	 */
	public String getPeriodBegin() {
		// TextboxControl.getValue gives "" rather than null for no text, so an empty field maps to
		// null here.
		return begin.getValue().isEmpty() ? null : begin.getValue();
	}

	public String getPeriodEnd() {
		return end.getValue().isEmpty() ? null : end.getValue();
	}

	@Override
	public String getValue() {
		// Both sides empty gives "-", and only a first date X gives "X-".
		return begin.getValue() + "-" + end.getValue();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The children have no host, so their own change events go nowhere, and this call is the
		// only report.
		onChangeEvent();
	}
}
