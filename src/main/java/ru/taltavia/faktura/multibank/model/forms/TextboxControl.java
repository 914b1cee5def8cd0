package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.textfield.TextInputLayout;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.databinding.FormEdittextBinding;
import ru.taltavia.faktura.multibank.util.image.ImageWorker;
import ru.taltavia.faktura.multibank.model.Currency;

/**
 * A text field; with a currency set it takes an amount and shows the currency after it.
 */
public class TextboxControl extends ValidateControl {

	private FormEdittextBinding binding;
	private Currency currency;

	public TextboxControl(Context context) {
		super(context);
		init();
	}

	public TextboxControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		binding = FormEdittextBinding.inflate(LayoutInflater.from(getContext()), this);
		binding.value.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				onChangeEvent();
			}
		});
	}

	public EditText getEditText() {
		return binding.value;
	}

	public Editable getText() {
		return binding.value.getText();
	}

	public void setText(CharSequence text) {
		binding.value.setText(text);
	}

	/**
	 * The text; an amount without spaces and with a dot, "1 500,5" gives "1500.5".
	 */
	@Override
	public String getValue() {
		String value = getText() == null ? "" : getText().toString();
		if (currency != null) {
			value = value.replaceAll("[\\s\\u00a0\\u202f]", "").replace(',', '.');
		}
		return value;
	}

	@Override
	public void setValue(String value) {
		setText(value);
	}

	/**
	 * The amount, or null when the field holds no number.
	 */
	public Double getDoubleValue() {
		String value = getValue().replaceAll("[\\s\\u00a0\\u202f]", "").replace(',', '.');
		if (TextUtils.isEmpty(value)) {
			return null;
		}
		try {
			return Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public Currency getCurrency() {
		return currency;
	}

	/**
	 * Makes the field an amount field in this currency.
	 */
	public void setCurrency(Currency currency) {
		this.currency = currency;
		binding.postfix.setText(currency != null ? currency.getDisplayName() : null);
		if (currency != null) {
			binding.value.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		}
	}

	@Override
	protected Field.Input getInput() {
		return currency != null ? Field.Input.CURRENCYBOX : Field.Input.TEXTBOX;
	}

	@Override
	public void setReadOnly(boolean readOnly) {
		super.setReadOnly(readOnly);
		binding.value.setEnabled(!readOnly);
	}

	/**
	 * The title in the line under the field; a tap on it goes to the field.
	 */
	@Override
	public void setHint(String hint) {
		binding.textHint.setText(hint);
		binding.container.setOnClickListener(v -> binding.value.requestFocus());
	}

	@Override
	protected void showError(String error) {
		binding.inputLayout.setError(error);
	}

	/**
	 * A hidden password with the button that shows it.
	 */
	public void showPasswordBtn() {
		binding.value.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		binding.inputLayout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
	}

	/**
	 * An arrow at the end, for a field that is chosen from a list rather than typed.
	 */
	public void showFakeSpinnerArrow() {
		binding.value.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
	}

	/**
	 * The logo of the bank chosen, before the text (an app drawable); returns the worker as given.
	 */
	public ImageWorker setBankIcon(ImageWorker worker, String icon) {
		Drawable end = binding.value.getCompoundDrawablesRelative()[2];
		binding.value.setCompoundDrawablesRelativeWithIntrinsicBounds(AppCompatResources.getDrawable(getContext(),
				ImageWorker.getBankLogo(icon, R.drawable.ic_another_bank)), null, end, null);
		return worker;
	}

	/**
	 * An icon before the text, tinted with the colour.
	 */
	public void setLeftDrawable(@DrawableRes int icon, @ColorRes int tint) {
		Drawable drawable = AppCompatResources.getDrawable(getContext(), icon);
		if (drawable != null) {
			drawable = DrawableCompat.wrap(drawable).mutate();
			DrawableCompat.setTint(drawable, ContextCompat.getColor(getContext(), tint));
		}
		binding.value.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
	}

	public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
		binding.value.setOnEditorActionListener(listener);
	}

	public void addTextChangedListener(TextWatcher watcher) {
		binding.value.addTextChangedListener(watcher);
	}
}
