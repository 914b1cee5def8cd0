/*
 * Builds a payment form from the field list the server returns for the payment type, then asks the
 * server to recompute it when a control reports a change, and pays once every control validates.
 * onCreateView asks for the fields only while none are held; a view made again for the same
 * instance rebuilds the controls from the kept list. Recomputed values arrive either through
 * ChangeListener or as error 6 in showCustomErrorDialog, and both paths end in updateForm. While
 * setForm or updateForm fills the controls, the layout's updating mark is raised, and
 * isUpdatingForm reports it back to the controls.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.request.BudgetRequest;
import ru.taltavia.faktura.multibank.api.datadroid.request.FormParamsRequest;
import ru.taltavia.faktura.multibank.model.FormParams;
import ru.taltavia.faktura.multibank.model.forms.BudgetForm;
import ru.taltavia.faktura.multibank.model.forms.ComboboxControl;
import ru.taltavia.faktura.multibank.model.forms.Field;
import ru.taltavia.faktura.multibank.model.forms.FormLayout;
import ru.taltavia.faktura.multibank.model.forms.TextboxControl;
import ru.taltavia.faktura.multibank.model.forms.ValidateControl;
import ru.taltavia.faktura.multibank.model.forms.Validator;
import ru.taltavia.faktura.multibank.ui.dialog.SimpleDialogFragment;
import ru.taltavia.faktura.multibank.ui.dialog.calendar.MounthControl;
import ru.taltavia.faktura.multibank.ui.view.ViewState;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.request.Request;

/**
 * The budget or customs payment screen: the form the server gives, which it computes again after
 * each changed field, and the pay button.
 */
public class BudgetFragment extends DataDroidFragment implements ValidateControl.ChangeEventHost, View.OnClickListener {

	/**
	 * The payment kind. Its name goes into the form request, and it picks the screen's title.
	 */
	public enum TYPE_PAYMENT {
		CUSTOMS, BUDGET
	}

	/**
	 * The arguments key under which newInstance stores the payment kind as a Serializable.
	 */
	private static final String TYPE_KEY = "type";

	private TYPE_PAYMENT type;
	/**
	 * The server's fields. It is null until the first answer, which is the only case in which
	 * onCreateView sends the form request. It is kept across views made again for the same
	 * instance.
	 */
	private ArrayList<Field> fields;
	private FormLayout formLayout;
	private ViewState viewState;

	public static Fragment newInstance(TYPE_PAYMENT type) {
		BudgetFragment fragment = new BudgetFragment();
		Bundle args = new Bundle();
		args.putSerializable(TYPE_KEY, type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requireArguments throws when the fragment was made without arguments, so newInstance
		// must be used.
		type = (TYPE_PAYMENT) requireArguments().getSerializable(TYPE_KEY);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_budget, container, false);
		formLayout = view.findViewById(R.id.form_layout);
		view.findViewById(R.id.pay_button).setOnClickListener(this);
		// The view state is made before any request is sent, because sendRequest shows the
		// request's progress in it through getViewState.
		viewState = new ViewState(view, savedInstanceState, true);
		if (fields == null) {
			// Only the payment type's name is given here. The answer comes to FormListener, which
			// fills fields and calls setForm.
			FormParamsRequest request = FormParamsRequest.fromService(0, null, type.name(), null, false, null, null, null);
			request.addListener(new FormListener(this));
			sendRequest(request);
		} else {
			setForm();
		}
		return view;
	}

	@Override
	public void setTitle() {
		setTitle(type == TYPE_PAYMENT.BUDGET ? R.string.budget_payment : R.string.customs_payment);
	}

	/**
	 * A control for each field: a month for a date (the tax period), a choice of its items, else a
	 * text field.
	 */
	private void setForm() {
		// The mark stays raised for the whole rebuild and is cleared only after the last control
		// is added.
		formLayout.setUpdating(true);
		// The layout is cleared first, so calling setForm again replaces the controls instead of
		// adding a second set.
		formLayout.removeAllViews();
		for (Field field : fields) {
			ValidateControl control;
			// Each field gets exactly one control. For example, a COMBOBOX field gets a
			// ComboboxControl loaded with its items, and any input other than DATEBOX or COMBOBOX
			// falls to a text field.
			if (field.getInput() == Field.Input.DATEBOX) {
				control = new MounthControl(getContext());
			} else if (field.getInput() == Field.Input.COMBOBOX) {
				control = new ComboboxControl(getContext());
			} else {
				control = new TextboxControl(getContext());
			}
			// The field name becomes the request key, which updateForm matches and onChangeEvent
			// receives.
			control.setReqKey(field.getName()).setFragment(this);
			control.setHint(field.getTitle(getContext()));
			control.setDefValue(field.getValue());
			if (control instanceof ComboboxControl) {
				((ComboboxControl) control).validateLoadedData(field.getItems());
			}
			control.setReadOnly(field.isReadOnly());
			// Every validator of the field is attached; formLayout.validate runs them before a
			// payment.
			for (Validator validator : field.getValidators()) {
				control.addValidator(validator);
			}
			formLayout.addView(control);
		}
		formLayout.setUpdating(false);
	}

	/**
	 * The values and read-only marks the server computed.
	 */
	private void updateForm(BudgetForm form) {
		formLayout.setUpdating(true);
		// Each field of the answer is compared with every control by name. Fields without a
		// control are skipped, and a control appears at most once per field.
		for (Field field : form.getFields()) {
			for (int i = 0; i < formLayout.getChildCount(); i++) {
				ValidateControl control = (ValidateControl) formLayout.getChildAt(i);
				if (field.getName().equals(control.getReqKey())) {
					// Only a value that differs is written, so a control already holding the
					// server's value is left alone. TextUtils.equals counts two nulls as equal.
					if (!TextUtils.equals(field.getValue(), control.getValue())) {
						control.setNewDefValue(field.getValue());
					}
					// The read-only mark is applied even when the value did not change.
					control.setReadOnly(field.isReadOnly());
				}
			}
		}
		formLayout.setUpdating(false);
	}

	@Override
	public void onChangeEvent(String reqKey, boolean needRequest) {
		// When needRequest is false, nothing is sent and the form stays as typed.
		if (needRequest) {
			BudgetRequest request = BudgetRequest.onChangeEvent(formLayout, reqKey, type);
			request.addListener(new ChangeListener(this));
			sendRequest(request);
		}
	}

	@Override
	public boolean isUpdatingForm() {
		return formLayout.isUpdating();
	}

	@Override
	public boolean stealNextAction(boolean next) {
		return formLayout.stealNextAction(next, getActivity());
	}

	@Override
	public void onClick(View v) {
		// If any control fails validation, no payment request is sent.
		if (formLayout.validate()) {
			BudgetRequest request = BudgetRequest.pay(formLayout, null, null, type, null);
			// The listener keeps the request so it can read the answer stored under the request's
			// URL and report an error against it.
			request.addListener(new PayListener(this, request));
			sendRequest(request);
		}
	}

	/**
	 * Error 6 brings the form the server computed again.
	 */
	@Override
	public boolean showCustomErrorDialog(CustomRequestException ex, Request request, int typeListener) {
		// Error 6 without details, and every other code, falls to the base handling. Returning
		// true keeps the base dialog from showing.
		if (ex.getErrorCode() == 6 && ex.getDetails() != null) {
			updateForm(ex.getDetails().getParcelable(BudgetRequest.CHANGE_EVENT_URL));
			return true;
		}
		return super.showCustomErrorDialog(ex, request, typeListener);
	}

	@Override
	public ViewState getViewState() {
		return viewState;
	}

	/**
	 * The null view state makes sendRequest call addProgress, so the progress replaces the whole
	 * form content.
	 */
	private static class FormListener extends InsteadOfContentRequestListener<BudgetFragment> {
		FormListener(BudgetFragment fragment) {
			super(fragment, null);
		}

		@Override
		public void setBundle(Bundle resultData) {
			FormParams params = resultData.getParcelable("saved_bundle_data");
			try {
				// If the JSON cannot be read, the list is left empty and setForm builds a form
				// with no controls.
				fragment.fields = BudgetForm.parse(new JSONObject(params.getJson())).getFields();
			} catch (JSONException e) {
				fragment.fields = new ArrayList<>();
			}
			fragment.setForm();
		}
	}

	/**
	 * Over-content progress is added over the form, so the fields stay visible while the server
	 * recomputes.
	 */
	private static class ChangeListener extends OverContentRequestListener<BudgetFragment> {
		ChangeListener(BudgetFragment fragment) {
			super(fragment);
		}

		@Override
		public void setBundle(Bundle resultData) {
			fragment.updateForm(resultData.getParcelable(BudgetRequest.CHANGE_EVENT_URL));
		}
	}

	/**
	 * Shows the payment's result: the sum paid and what is left on the account.
	 */
	private static class PayListener extends OverContentRequestListener<BudgetFragment> {
		private final Request request;

		PayListener(BudgetFragment fragment, Request request) {
			super(fragment);
			this.request = request;
		}

		@Override
		public void setBundle(Bundle resultData) {
			try {
				JSONObject result = new JSONObject(resultData.getString(request.getUrl()));
				// optString gives an empty string for a missing amount or balance, so the message
				// still shows.
				SimpleDialogFragment.createBuilder(fragment)
						.setMessage(fragment.getString(R.string.payment_done, result.optString("amount"), result.optString("balance")))
						.show();
			} catch (JSONException e) {
				// An unreadable answer is reported as code -1 with OVER_CONTENT. That code is not
				// 6, so it reaches the base handling as a dialog.
				fragment.showCustomErrorDialog(new CustomRequestException(-1, null, null), request, OVER_CONTENT);
			}
		}
	}
}
