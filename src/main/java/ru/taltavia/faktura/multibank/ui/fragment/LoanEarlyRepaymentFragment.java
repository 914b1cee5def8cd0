/*
 * Builds the early-repayment form for one loan taken from the fragment arguments. The form has a
 * full/partial mode choice, a reduce choice, a date and an amount, all driven by an
 * EarlyRepaymentParams object that is either fetched from the server or restored from saved state.
 * When params are available, checkForm runs, each mode's date range is registered, the mode
 * listener is attached and updatePage fills the controls for the checked mode. Changing the mode,
 * or entering a valid date outside an update, fetches fresh params, and ChangeDateRequestListener
 * swaps them in and redraws the page. createRequest turns the current control values into the
 * submission request.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.request.GetEarlyRepaymentParamsRequest;
import ru.taltavia.faktura.multibank.api.datadroid.request.SendEarlyRepaymentRequest;
import ru.taltavia.faktura.multibank.datamanager.NoPayAccountsException;
import ru.taltavia.faktura.multibank.datamanager.NoValidFormException;
import ru.taltavia.faktura.multibank.model.EarlyRepaymentParams;
import ru.taltavia.faktura.multibank.model.Loan;
import ru.taltavia.faktura.multibank.model.forms.DateControl;
import ru.taltavia.faktura.multibank.model.forms.Field;
import ru.taltavia.faktura.multibank.model.forms.TextboxControl;
import ru.taltavia.faktura.multibank.model.forms.Validator;
import ru.taltavia.faktura.multibank.ui.FragmentHelper;
import ru.taltavia.faktura.multibank.ui.dialog.calendar.LastDateData;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductDetailFragment;
import ru.taltavia.faktura.multibank.ui.view.DrawerMenuHelper;
import ru.taltavia.faktura.multibank.ui.view.DrawerMenuLayout;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.multibank.util.TimeUtils;
import ru.taltavia.faktura.multibank.util.UiUtils;
import ru.taltavia.faktura.multibank.util.analytics.Analytics;
import ru.taltavia.faktura.network.request.Request;

public class LoanEarlyRepaymentFragment extends FormFragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * Bundle key for the params object, so a recreated fragment can rebuild the page without a new
     * request.
     */
    private static final String FORM_KEY = "form_key";

    private ru.taltavia.faktura.multibank.ui.view.RadioGroup reduce;//Уменьшение
    private ru.taltavia.faktura.multibank.ui.view.RadioGroup mode;//Способ
    private DateControl dateControl;//Срок погашения
    private TextboxControl amountControl;//Сумма
    private TextView comment;
    private HideEmptyTextView bottomInfoBlock;

    /**
     * Params for both modes as last received. Every params response replaces them, and the
     * validators, updatePage and setCurrentAmount all read them.
     */
    protected EarlyRepaymentParams form;
    protected Loan loan;
    /**
     * Set when the user picks a valid date and cleared when switching to full. In updatePage it
     * decides whether an editable partial date defaults to the current date or to the minimum
     * payment date.
     */
    private boolean userChangedDate = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        bottomInfoBlock = v.findViewById(R.id.bottomInfoBlock);

        return v;
    }

    @Override
    protected void requestData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            loan = ProductDetailFragment.getLoan(getArguments());
        }

        // Without a loan nothing is bound and no request is sent, so the form stays as inflated.
        if (loan == null) {
            return;
        }

        View loanCodes = viewsState.getContent().findViewById(R.id.loan_codes);
        TextView loanName = loanCodes.findViewById(R.id.name);
        loanName.setText(loan.getProductName());
        TextView loanTextView = loanCodes.findViewById(R.id.contract);
        // The hint is shown only when the loan has a name; otherwise the contract line is cleared.
        loanTextView.setText(loan.hasName() ? loan.getHint() : null);
        String maturityDate = loan.getMaturityDate();
        // The end-of-contract line is set only for a non-empty maturity date.
        if (!TextUtils.isEmpty(maturityDate)) {
            TextView closeDateTextView = loanCodes.findViewById(R.id.close_date);
            closeDateTextView.setText(String.format("%s: %s", getString(R.string.loans_detail_date_of_end_contract), maturityDate));
        }

        mode = formLayout.findViewById(R.id.mode);
        reduce = formLayout.findViewById(R.id.reduce);

        if (FakturaApp.isLiteMode()) {
            mode.setBackgroundResource(R.drawable.item_bg_rounded_padding);
            reduce.setBackgroundResource(R.drawable.item_bg_rounded_padding);
        }

        dateControl = formLayout.findViewById(R.id.date);
        dateControl.setSaveAndLoadLastDate(false);
        // The save key combines the fragment tag, the product name and the checked mode id.
        // createForm and onCheckedChanged replace it when the shown mode changes.
        dateControl.initSaveData(getActivity(), getLoanFragmentTag(mode.getCheckedRadioButtonId()));

        amountControl = formLayout.findViewById(R.id.amount);
        // SUM_VALIDATOR is the general sum check; the server-supplied limits for the chosen mode
        // are added further down.
        amountControl.addValidator(Validator.SUM_VALIDATOR);
        amountControl.setCurrency(loan.getCurrency());

        comment = formLayout.findViewById(R.id.comment);

        // Modes the loan does not allow are hidden here; createForm later calls
        // checkOnlyVisibleButton on this group.
        if (!loan.canEarlyRepayment()) {
            mode.findViewById(R.id.partial).setVisibility(View.GONE);
        }

        if (!loan.canEarlyFullRepayment()) {
            mode.findViewById(R.id.full).setVisibility(View.GONE);
        }

        // Checks the amount against the limits the server sent for the checked mode: partial when
        // the partial button is checked, full for anything else. A read-only amount, which is how
        // setCurrentAmount leaves a known full sum, is not checked. If that mode's section is
        // missing, null limits go to Validator.validate.
        amountControl.addValidator(new Validator(Validator.ValidatorType.SPECIFIC, null, null) {
            @Override
            protected String specificValidate(String control) {
                if (amountControl.isReadOnly()) return null;

                List restrictionsRepayments = null;
                EarlyRepaymentParams.EarlyRepayment earlyRepayment;
                if (mode.getCheckedRadioButtonId() == R.id.partial) {
                    earlyRepayment = form.getPartialRepayment();
                } else {
                    earlyRepayment = form.getFullRepayment();
                }

                if (earlyRepayment != null) {
                    restrictionsRepayments = earlyRepayment.getAmountValidators();
                }
                return Validator.validate(getContext(), restrictionsRepayments, amountControl.getValue(), Field.Input.CURRENCYBOX, false);
            }
        });

        // Date counterpart of the amount check: it uses the checked mode's date limits via
        // validateDates and is skipped while the date is read-only.
        dateControl.addValidator(new Validator(Validator.ValidatorType.SPECIFIC, null, null) {
            @Override
            protected String specificValidate(String control) {
                if (dateControl.isReadOnly()) return null;

                List restrictionsRepayments = null;
                EarlyRepaymentParams.EarlyRepayment earlyRepayment;
                if (mode.getCheckedRadioButtonId() == R.id.partial) {
                    earlyRepayment = form.getPartialRepayment();
                } else {
                    earlyRepayment = form.getFullRepayment();
                }

                if (earlyRepayment != null) {
                    restrictionsRepayments = earlyRepayment.getDateValidators();
                }
                return Validator.validateDates(getContext(), restrictionsRepayments, dateControl.getValue());
            }
        });

        // Runs when the date control reports a change. While updatePage is refilling controls,
        // formLayout is updating, so the defaults it writes do not trigger a refetch. Only a valid
        // date outside an update sets userChangedDate and refetches params for that date.
        dateControl.setCallable(() -> {
            if (!formLayout.isUpdating() && dateControl.validate()) {
                userChangedDate = true;
                changeEvent(dateControl.getValue());
            }
        });

        // The assignment inside the condition restores form. With no bundle, or a bundle without a
        // form, params are requested without a date and FormRequestListener does the setup.
        // Otherwise the same steps run here, and the mode listener is attached only after
        // checkForm and the date ranges.
        if (savedInstanceState == null || (form = savedInstanceState.getParcelable(FORM_KEY)) == null) {
            sendRequest(new GetEarlyRepaymentParamsRequest(loan.getId(), null).addListener(new FormRequestListener(this)));
        } else {
            checkForm();
            setPeriodDateRepayment(form);
            mode.setOnCheckedChangeListener(this);
            updatePage(mode.getCheckedRadioButtonId());
        }
    }

    @Override
    protected void createForm() throws NoPayAccountsException, NoValidFormException {
        // Without params there is nothing to build; the exception carries the early-repayment
        // error text.
        if (form == null) {
            throw new NoValidFormException(getString(R.string.loans_early_repayment_error));
        }

        EarlyRepaymentParams.Mode type = form.getMode();

        // Reduce buttons are shown only when the params name a reduce mode. With ANY all of them
        // stay; with AMOUNT or TERM only the matching one stays visible, and then
        // checkOnlyVisibleButton is called.
        for (int i = 0; i < reduce.getChildCount(); i++) {
            View view = reduce.getChildAt(i);
            view.setVisibility(type != null ? View.VISIBLE : View.GONE);
        }

        if (type != null && type != EarlyRepaymentParams.Mode.ANY) {
            reduce.findViewById(R.id.reduce_amount).setVisibility(type == EarlyRepaymentParams.Mode.AMOUNT ? View.VISIBLE : View.GONE);
            reduce.findViewById(R.id.reduce_time).setVisibility(type == EarlyRepaymentParams.Mode.TERM ? View.VISIBLE : View.GONE);
            reduce.checkOnlyVisibleButton();
        }

        mode.checkOnlyVisibleButton();
        // The mode shown may differ from the layout's checked one: the date takes its tag.
        dateControl.setControlTag(getLoanFragmentTag(mode.getCheckedRadioButtonId()));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Choosing full drops the user's date choice, so going back to partial with an editable
        // date starts again from the minimum payment date.
        if (checkedId == R.id.full) {
            userChangedDate = false;
        }
        dateControl.setControlTag(getLoanFragmentTag(checkedId));
        // Params are refetched without a date for the newly checked mode; the page is redrawn when
        // they arrive.
        changeEvent(null);
    }

    @NonNull
    private String getLoanFragmentTag(int checkedId) {
        // Example: fragment tag "T", product "Cash" and the partial button id give "TCash"
        // followed by that id. Each loan and mode therefore gets its own key.
        return FragmentHelper.getTag(this) + loan.getProductName() + checkedId;
    }

    private void setCurrentAmount(EarlyRepaymentParams form) {

        if (form == null) {
            return;
        }

        // In partial mode the amount always stays editable, with chooseCurrentAmount as the
        // default when that section exists.
        if (mode.getCheckedRadioButtonId() == R.id.partial) {
            Double currentAmount = form.getPartialRepayment() != null ? form.getPartialRepayment().chooseCurrentAmount() : null;
            amountControl.setNewDefValue(currentAmount != null ? String.valueOf(currentAmount) : null);
            amountControl.setReadOnly(false);
        } else {
            Double currentAmount = form.getFullRepayment() != null ? form.getFullRepayment().getCurrentAmount() : null;

            // In full mode a known amount is locked, which also makes the amount validator skip
            // it; without a known amount the field stays editable and empty.
            if (currentAmount == null) {
                amountControl.setReadOnly(false);
            } else {
                amountControl.setReadOnly(true);
            }

            amountControl.setNewDefValue(currentAmount != null ? String.valueOf(currentAmount) : null);
        }
    }

    @Override
    protected Request createRequest() {
        EarlyRepaymentParams.Mode reduceMode = null;

        // The reduce mode is sent only while the reduce group is visible, which updatePage allows
        // only in partial mode. Its enum name, such as TERM, is sent; it is null when neither
        // button is checked.
        if (reduce.getVisibility() == View.VISIBLE) {
            if (reduce.getCheckedRadioButtonId() == R.id.reduce_time) {
                reduceMode = EarlyRepaymentParams.Mode.TERM;
            } else if (reduce.getCheckedRadioButtonId() == R.id.reduce_amount) {
                reduceMode = EarlyRepaymentParams.Mode.AMOUNT;
            }
        }

        return new SendEarlyRepaymentRequest(loan.getId(), mode.getCheckedRadioButtonId() == R.id.full,
                amountControl.getDoubleValue(), dateControl.getValue(),
                reduceMode != null ? reduceMode.name() : null);
    }

    @Override
    public void setTitle() {
        setTitle(R.string.loans_early_repayment);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_early_repayment_form;
    }

    private void changeEvent(String date) {
        // Each call issues a new params request with the given date, or null. The response goes to
        // ChangeDateRequestListener.
        sendRequest(new GetEarlyRepaymentParamsRequest(loan.getId(), date).addListener(new ChangeDateRequestListener(this)));
    }

    private void onDateChange(int checkedId) {
        // Refills the page from the new params first, then stores the date now in the control
        // under the key of the checked mode.
        updatePage(checkedId);
        dateControl.setCurrentDate(new LastDateData(
                getLoanFragmentTag(checkedId),
                dateControl.getDate().get(Calendar.YEAR),
                dateControl.getDate().get(Calendar.MONTH),
                dateControl.getDate().get(Calendar.DAY_OF_MONTH)), false);
    }

    /**
     * Handles the first params load. It replaces form and repeats the setup order of the
     * saved-state branch in requestData.
     */
    private static class FormRequestListener extends InsteadOfContentRequestListener<LoanEarlyRepaymentFragment> {
        FormRequestListener(LoanEarlyRepaymentFragment fragment) {
            super(fragment, null);
        }

        @Override
        public void setBundle(Bundle resultData) {
            fragment.form = resultData.getParcelable("json/getEarlyRepaymentParams");
            fragment.checkForm();
            fragment.setPeriodDateRepayment(fragment.form);
            fragment.mode.setOnCheckedChangeListener(fragment);
            fragment.updatePage(fragment.mode.getCheckedRadioButtonId());
        }
    }

    private static class ChangeDateRequestListener extends OverContentRequestListener<LoanEarlyRepaymentFragment> {
        ChangeDateRequestListener(LoanEarlyRepaymentFragment fragment) {
            super(fragment);
        }

        @Override
        public void setBundle(Bundle data) {
            // Takes the params fetched for a new date or mode and redraws the page for the mode
            // checked now.
            fragment.form = data.getParcelable("json/getEarlyRepaymentParams");
            fragment.onDateChange(fragment.mode.getCheckedRadioButtonId());
        }
    }

    private void updatePage(int checkedId) {
        // The updating flag covers the whole refill, so the date callable ignores the values set
        // here. It is cleared at the end.
        formLayout.setUpdating(true);
        boolean full = false;
        EarlyRepaymentParams.EarlyRepayment earlyRepayment = null;
        // Full hides the reduce choice and partial shows it. With neither button checked no
        // section is used and the date is hidden.
        if (checkedId == R.id.full) {
            earlyRepayment = form.getFullRepayment();
            reduce.setVisibility(View.GONE);
            full = true;
        } else if (checkedId == R.id.partial) {
            earlyRepayment = form.getPartialRepayment();
            reduce.setVisibility(View.VISIBLE);
        }

        if (earlyRepayment != null) {
            // True means the date is fixed, and it is passed straight to setReadOnly.
            boolean isDateFixed = !earlyRepayment.isDateCanBeChanged();
            // Partial with an editable date uses the current date after a user pick, and the
            // minimum payment date before one. A fixed partial date uses chooseCurrentDate. Full
            // uses the current date if fixed and chooseCurrentDate if editable.
            if (checkedId == R.id.partial) {
                if (userChangedDate) {
                    dateControl.setDefValue(isDateFixed ? earlyRepayment.chooseCurrentDate() : earlyRepayment.getCurrentDate());
                } else {
                    dateControl.setDefValue(isDateFixed ? earlyRepayment.chooseCurrentDate() : earlyRepayment.getMinPaymentDate());
                }
            } else {
                dateControl.setDefValue(isDateFixed ? earlyRepayment.getCurrentDate() : earlyRepayment.chooseCurrentDate());
            }

            // If those defaults leave an editable full date empty, the control is reset with
            // setCurrentDate(null, false).
            if (!isDateFixed && full && TextUtils.isEmpty(dateControl.getValue())) {
                dateControl.setCurrentDate(null, false);
            }

            dateControl.setReadOnly(isDateFixed);
            boolean hidePayment = earlyRepayment.isHidePaymentDate();
            // The date is hidden when the server hides the payment date. Otherwise it is shown
            // only if it has a value or can be edited; for example, a fixed date with an empty
            // value is hidden.
            dateControl.setVisibility(!hidePayment && (!TextUtils.isEmpty(dateControl.getValue()) || !isDateFixed)
                    ? View.VISIBLE : View.GONE);
            // The server amount is written before setCurrentAmount sets the default and the
            // read-only state.
            updateSumAmount(earlyRepayment.getCurrentAmount());
        } else {
            dateControl.setVisibility(View.GONE);
        }

        setCurrentAmount(form);

        comment.setText(earlyRepayment != null ? UiUtils.getHtmlFromString(earlyRepayment.getComment()) : null);

        // Without an info block the bottom block keeps whatever text it already has.
        if (form.getInfoBlock() != null) {
            bottomInfoBlock.setText(form.getInfoBlock().getBottomInfoBlock());
        }

        formLayout.setUpdating(false);
    }

    private void updateSumAmount(Double amount) {
        if (amount != null) {
            amountControl.setValue(String.valueOf(amount));
        }
    }

    private void setPeriodDateRepayment(EarlyRepaymentParams earlyRepaymentParams) {
        // Registers the minimum and maximum payment dates, in milliseconds, under the partial and
        // full keys, so each mode's picker has its own range. A missing section or date gives a
        // null bound.
        EarlyRepaymentParams.EarlyRepayment partial = earlyRepaymentParams.getPartialRepayment();
        EarlyRepaymentParams.EarlyRepayment full = earlyRepaymentParams.getFullRepayment();
        dateControl.setPeriodDate(getLoanFragmentTag(R.id.partial), getPaymentDateMillis(partial, false), getPaymentDateMillis(partial, true));
        dateControl.setPeriodDate(getLoanFragmentTag(R.id.full), getPaymentDateMillis(full, false), getPaymentDateMillis(full, true));
    }

    private Long getPaymentDateMillis(EarlyRepaymentParams.EarlyRepayment earlyRepayment, boolean checkMax) {
        // checkMax selects the maximum payment date, otherwise the minimum. The result is null
        // when the section or that date is missing.
        if (checkMax && earlyRepayment != null && earlyRepayment.getMaxPaymentDate() != null) {
            return TimeUtils.getMilSecDate(earlyRepayment.getMaxPaymentDate());
        } else if (!checkMax && earlyRepayment != null && earlyRepayment.getMinPaymentDate() != null) {
            return TimeUtils.getMilSecDate(earlyRepayment.getMinPaymentDate());
        } else {
            return null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved form lets requestData rebuild the page without a request.
        outState.putParcelable(FORM_KEY, form);
    }

    @Override
    public String getConfirmMessage() {
        return getString(R.string.application_complete, getString(R.string.application_complete_go_to));
    }

    @Override
    public String getClickableSpanText() {
        // The link text is offered only when DrawerMenuHelper.DOCS_ORDER is positive; onSpanClick
        // then selects that drawer item.
        return DrawerMenuHelper.DOCS_ORDER > 0 ? getString(R.string.application_complete_go_to) : null;
    }

    @Override
    public void onSpanClick() {//Мои и документы
        DrawerMenuLayout dml = getDrawerMenu();
        // If no drawer is available, the click does nothing.
        if (dml != null) {
            dml.setSelectedItem(DrawerMenuHelper.DOCS_ORDER);
        }
    }

    @Override
    public void onScreenView() {
        Analytics.onScreenView("screen_loan_early_repayment", null);
    }
}
