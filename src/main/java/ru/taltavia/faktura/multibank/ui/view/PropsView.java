/*
 * Not a View itself: it appends a label TextView and a value TextView to a LinearLayout and keeps
 * both. Each setter shows or hides the pair together, hiding it when the value is empty or null.
 */
package ru.taltavia.faktura.multibank.ui.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.Currency;
import ru.taltavia.faktura.multibank.util.StringUtils;

public class PropsView {
	private TextView nameView;
	private TextView valueView;

	public PropsView(LinearLayout parent, boolean inverse, boolean enableSelectable) {
		this(parent,inverse,enableSelectable, R.layout.props_name, R.layout.props_value);
	}

	public PropsView(LinearLayout parent, boolean inverse, boolean enableSelectable, int resId_name, int resId_value) {
		// Inflating with a parent returns the parent, so the new view is taken as its last child;
		// this assumes the layout adds one view.
		View view = View.inflate(parent.getContext(), resId_name, parent);
		view = ((ViewGroup) view).getChildAt(parent.getChildCount() - 1);
		nameView = (TextView) view;

		view = View.inflate(parent.getContext(), resId_value, parent);
		view = ((ViewGroup) view).getChildAt(parent.getChildCount() - 1);
		valueView = (TextView) view;
		// Turns off the framework's state saving for the value view, so its text comes only from
		// these setters.
		valueView.setSaveEnabled(false);

		if (inverse) {
			int color = ContextCompat.getColor(parent.getContext(), R.color.toolbar_text);
			nameView.setTextColor(color);
			valueView.setTextColor(color);
		}
		if (enableSelectable){
			valueView.setTextIsSelectable(true);
		}
	}

	/**
	 * Variant with one layout that holds both views, found by the ids name and value.
	 */
	public PropsView(LinearLayout parent, boolean inverse, int resId) {
		View view = View.inflate(parent.getContext(), resId, parent);
		view = ((ViewGroup) view).getChildAt(parent.getChildCount() - 1);
		nameView = view.findViewById(R.id.name);
		valueView = view.findViewById(R.id.value);
		valueView.setSaveEnabled(false);

		if (inverse) {
			int color = ContextCompat.getColor(parent.getContext(), R.color.toolbar_text);
			nameView.setTextColor(color);
			valueView.setTextColor(color);
		}
	}

	public void setValues(int nameId, String value){
		String name = nameView.getContext().getString(nameId);
		setValues(name, value);
	}

	/**
	 * Joins the parts with StringUtils.join and returns this so calls can be chained.
	 */
	public PropsView setValues(int nameId, String ...value){
		String name = nameView.getContext().getString(nameId);
		setValues(name, StringUtils.join(value));
		return this;
	}

	public void setValues(String name, String value){
		if (TextUtils.isEmpty(value)) {
			nameView.setVisibility(View.GONE);
			valueView.setVisibility(View.GONE);
		} else {
			nameView.setVisibility(View.VISIBLE);
			valueView.setVisibility(View.VISIBLE);
			nameView.setText(name);
			valueView.setText(value);
		}
	}

	/**
	 * Changes only the value; the label keeps whatever text it had.
	 */
	public void setValue(String value){
		if (TextUtils.isEmpty(value)) {
			nameView.setVisibility(View.GONE);
			valueView.setVisibility(View.GONE);
		} else {
			nameView.setVisibility(View.VISIBLE);
			valueView.setVisibility(View.VISIBLE);
			valueView.setText(value);
		}
	}

	/**
	 * A null sum hides the pair, but zero is shown. The value view must be a SumTextView, or the
	 * cast fails.
	 */
	public void setSum(String name, Double sum, Currency curType) {
		if (sum == null) {
			nameView.setVisibility(View.GONE);
			valueView.setVisibility(View.GONE);
		} else {
			nameView.setVisibility(View.VISIBLE);
			valueView.setVisibility(View.VISIBLE);
			nameView.setText(name);
			((SumTextView) valueView).setSum(sum, curType);
		}
	}
}
