/*
 * Lets the user edit the auto-payment schedule of a template and shows the upcoming payment dates
 * for it. It works on the settings object passed in by newInstance, fills the enable switch,
 * period-type combobox, week/month day pickers and period range from it, and writes each control
 * change back into that same object in onChangeEvent. A change that asks for it, and the first
 * show when no dates are cached, sends a NextAutoPaymentsRequest whose listener stores the result
 * and renders it in setData. The save button runs validate, hands the schedule to the target
 * fragment and, for a ConfirmedPaymentFragment, sends an UpdateTemplateRequest whose success
 * reloads the template list.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.request.NextAutoPaymentsRequest;
import ru.taltavia.faktura.multibank.api.datadroid.request.UpdateTemplateRequest;
import ru.taltavia.faktura.multibank.model.AutoPay;
import ru.taltavia.faktura.multibank.model.NextAutoPayments;
import ru.taltavia.faktura.multibank.model.TemplateServiceSettings;
import ru.taltavia.faktura.multibank.model.forms.ComboboxControl;
import ru.taltavia.faktura.multibank.model.forms.FormLayout;
import ru.taltavia.faktura.multibank.model.forms.MonthDaysControl;
import ru.taltavia.faktura.multibank.model.forms.PeriodControl;
import ru.taltavia.faktura.multibank.model.forms.ValidateControl;
import ru.taltavia.faktura.multibank.model.forms.WeekDaysControl;
import ru.taltavia.faktura.multibank.ui.animation.AnimUtils;
import ru.taltavia.faktura.multibank.ui.dialog.MonthDialog;
import ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment.ConfirmedPaymentFragment;
import ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates.TemplatesViewModel;
import ru.taltavia.faktura.multibank.ui.view.ViewState;
import ru.taltavia.faktura.multibank.util.UiUtils;

public class RegularPayFragment extends DataDroidFragment
        implements ValidateControl.ChangeEventHost, View.OnClickListener,
        MonthDialog.IChooseMonthDaysListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Arguments key for the settings; the four keys below are the request keys the controls report
     * back through onChangeEvent.
     */
    private static final String SETTINGS_KEY = "settings_key";
    private static final String PERIOD_TYPE_KEY = "periodt";
    private static final String MONTH_KEY = "month";
    private static final String WEEK_KEY = "week";
    private static final String PERIOD_KEY = "period";
    /**
     * Becomes true the first time a control reports a change with needRequest set outside a form
     * update, and nothing here sets it back to false; while false, validate lets the save through
     * without checking dates.
     */
    private boolean userChangedFields;

    private Switch autopayEnabledControl;
    private View disabledBlock;

    private ComboboxControl periodTypeControl;
    private MonthDaysControl monthDaysControl;
    private WeekDaysControl weekDaysControl;
    private PeriodControl periodControl;

    private FormLayout formLayout;
    private ViewGroup nextPaymentViewGroup;
    private ViewState viewState;

    private TemplateServiceSettings serviceSettings;

    public static Fragment newInstance(TemplateServiceSettings serviceSettings) {
        Fragment fragment = new RegularPayFragment();
        Bundle args = new Bundle();
        // Stores the result of cloneForAutoPay rather than the caller's object, so edits on this
        // screen go to that object.
        args.putParcelable(SETTINGS_KEY, TemplateServiceSettings.cloneForAutoPay(serviceSettings));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments exist, so the fragment must be created through newInstance.
        serviceSettings = getArguments().getParcelable(SETTINGS_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_regular_pay, container, false);

        // The next-payments block is managed by ViewState; its content view is the container that
        // setData fills with one row per date.
        viewState = new ViewState(view.findViewById(R.id.next_payments_block), savedInstanceState, true, -1);
        nextPaymentViewGroup = (ViewGroup) viewState.getContent();

        disabledBlock = view.findViewById(R.id.disable_block);
        autopayEnabledControl = view.findViewById(R.id.autopay_enabled);
        autopayEnabledControl.setOnCheckedChangeListener(this);

        formLayout = view.findViewById(R.id.form_layout);
        periodTypeControl = formLayout.findViewById(R.id.period_type);
        periodTypeControl.setReqKey(PERIOD_TYPE_KEY).setFragment(this);

        weekDaysControl = formLayout.findViewById(R.id.week_control);
        weekDaysControl.setReqKey(WEEK_KEY).setFragment(this);

        monthDaysControl = formLayout.findViewById(R.id.month_control);
        monthDaysControl.setReqKey(MONTH_KEY).setFragment(this);
        monthDaysControl.setHint(getString(R.string.days_of_month));

        periodControl = formLayout.findViewById(R.id.period);
        periodControl.setReqKey(PERIOD_KEY).setFragment(this);

        view.findViewById(R.id.btn).setOnClickListener(this);

        // The checked-change listener is attached above, so this call also runs onCheckedChanged
        // and fades the disabled block to match the stored state.
        autopayEnabledControl.setChecked(serviceSettings.isAutoPayActive());
        // While the form is marked as updating, change events raised by filling the controls do
        // not count as user changes in onChangeEvent.
        formLayout.setUpdating(true);
        String autoPayPeriodType = serviceSettings.getAutoPayPeriodType();
        periodTypeControl.setNewDefValue(autoPayPeriodType);
        periodTypeControl.validateLoadedData(AutoPay.PeriodType.getPeriodTypes());

        GregorianCalendar calendar = new GregorianCalendar();
        boolean monthday = AutoPay.PeriodType.MONTH.name().equals(autoPayPeriodType);
        boolean week = AutoPay.PeriodType.WEEK.name().equals(autoPayPeriodType);

        // The picker for the inactive period type gets today as its default and is hidden; for
        // example, on the 15th the month picker is preset to day 15, ready if the user switches to
        // MONTH.
        if (monthday) {
            monthDaysControl.setPeriodDays(serviceSettings.getPeriodDays());
        } else {
            monthDaysControl.setCalendarDay(calendar.get(Calendar.DAY_OF_MONTH));
            monthDaysControl.setVisibility(View.GONE);
        }

        if (week) {
            weekDaysControl.setPeriodDays(serviceSettings.getPeriodDays());
        } else {
            weekDaysControl.setCalendarDay(calendar.get(Calendar.DAY_OF_WEEK));
            weekDaysControl.setVisibility(View.GONE);
        }

        periodControl.setDefValues(serviceSettings.getAutoPayPeriodBegin(),
                serviceSettings.getAutoPayPeriodEnd());

        // Without cached dates, the type and period are pushed into the settings with needRequest
        // false so no extra requests go out, and then a single request is sent; otherwise the
        // cached dates are shown directly.
        if (serviceSettings.getNextAutoPayments() == null) {
            onChangeEvent(PERIOD_TYPE_KEY, false);
            onChangeEvent(PERIOD_KEY, false);
            requestNextPayments();
        } else {
            setData();
        }

        formLayout.setUpdating(false);
        return view;
    }

    @Override
    public void setTitle() {
        setTitle(R.string.edit_autopayment);
    }

    /**
     * Returns true when the switch is off or the user changed nothing; otherwise the form must be
     * valid, the request check must pass and at least one date must have come back. The form is
     * validated before the early return, so its validation runs in every case.
     */
    private boolean validate() {
        boolean autoPayOffOrUnchanged = !autopayEnabledControl.isChecked() || !userChangedFields;

        boolean formValid = formLayout.validate();
        if (autoPayOffOrUnchanged || !formValid) {
            return autoPayOffOrUnchanged;
        }

        boolean hasDates = false;
        if (serviceSettings.getNextAutoPayments() != null &&
                serviceSettings.getNextAutoPayments().hasDates()) {
            hasDates = true;
        }

        boolean requestsOk = containsRequestsOnlyWithError();
        TextView emptyTv = viewState.getEmptyTextView();
        // Uses the error colour for the empty text only when the request check passes but no dates
        // came back, which points the user at the missing schedule.
        emptyTv.setTextColor(requestsOk && !hasDates ? UiUtils.ERROR_COLOR : UiUtils.EMPTY_TEXT_COLOR);

        return requestsOk && hasDates;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                if (validate()) {
                    // Restores the switch state, because requestNextPayments forces the settings
                    // to active so the server can compute dates.
                    serviceSettings.setAutoPayActive(autopayEnabledControl.isChecked());

                    Fragment fragment = getTargetFragment();
                    if (fragment instanceof AutoPaySettings) {
                        ((AutoPaySettings) fragment).setAutoPaySettings(serviceSettings.getAutoPay());
                    }

                    // Only a ConfirmedPaymentFragment target gets the change saved on the server
                    // with both change flags set; for any other target the screen just closes
                    // after handing over the AutoPay.
                    if (fragment instanceof ConfirmedPaymentFragment) {
                        serviceSettings.setChangeAutoPay(true);
                        serviceSettings.setChangeSmsCode(true);
                        UpdateTemplateRequest update = new UpdateTemplateRequest(serviceSettings);
                        update.addListener(new SaveRequestListener(this));
                        sendRequest(update);
                    } else {
                        onBackPressed();
                    }
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AnimUtils.fade(disabledBlock, autopayEnabledControl.isChecked(), true, AnimUtils.SHORT_DURATION);
    }

    @Override
    public void onChangeEvent(String reqKey, boolean needRequest) {
        // The OR keeps the flag set once it has become true, so later programmatic events cannot
        // clear it.
        userChangedFields |= needRequest && !formLayout.isUpdating();
        if (reqKey != null) {
            switch (reqKey) {
                case PERIOD_KEY:
                    serviceSettings.setAutoPayPeriodBegin(periodControl.getPeriodBegin());
                    serviceSettings.setAutoPayPeriodEnd(periodControl.getPeriodEnd());
                    break;
                case PERIOD_TYPE_KEY:
                    // Shows only the picker that matches the new type and carries its current days
                    // into the settings; any other type hides both and passes null days.
                    String value = periodTypeControl.getValue();
                    ArrayList<Integer> periodDays = null;
                    if (AutoPay.PeriodType.MONTH.name().equals(value)) {
                        monthDaysControl.setVisibility(View.VISIBLE);
                        weekDaysControl.setVisibility(View.GONE);
                        periodDays = monthDaysControl.getPeriodDays();
                    } else if (AutoPay.PeriodType.WEEK.name().equals(value)) {
                        monthDaysControl.setVisibility(View.GONE);
                        weekDaysControl.setVisibility(View.VISIBLE);
                        periodDays = weekDaysControl.getPeriodDays();
                    } else {
                        monthDaysControl.setVisibility(View.GONE);
                        weekDaysControl.setVisibility(View.GONE);
                    }
                    serviceSettings.setAutoPayPeriodType(value, periodDays);
                    break;
                case WEEK_KEY:
                    // Day changes are stored only when their picker matches the selected type, so
                    // defaults in the hidden picker never overwrite the days saved for the active
                    // type.
                    if (AutoPay.PeriodType.WEEK.name().equals(periodTypeControl.getValue()))
                        serviceSettings.setPeriodDays(weekDaysControl.getPeriodDays());
                    break;
                case MONTH_KEY:
                    if (AutoPay.PeriodType.MONTH.name().equals(periodTypeControl.getValue()))
                        serviceSettings.setPeriodDays(monthDaysControl.getPeriodDays());
                    break;
            }
        }

        if (needRequest) {
            requestNextPayments();
        }
    }

    private void requestNextPayments() {
        // Drops earlier requests and the old dates, so validate sees no dates until the new
        // response arrives and stale results are not shown.
        requestList.clear();
        serviceSettings.setNextAutoPayments(null);
        serviceSettings.setAutoPayActive(true);
        NextAutoPaymentsRequest request = new NextAutoPaymentsRequest(serviceSettings);
        request.addListener(new NextPaymentsListener(this));
        sendRequest(request);
    }

    @Override
    protected void addProgress() {
        super.addProgress();
        // Clears the rendered dates while the new list loads.
        nextPaymentViewGroup.removeAllViews();
    }

    @Override
    public boolean stealNextAction(boolean next) {
        return formLayout.stealNextAction(next, getActivity());
    }

    @Override
    public boolean isUpdatingForm() {
        return formLayout.isUpdating();
    }

    /**
     * Covers three cases: dates become rows, a null result shows the generic "no objects" text,
     * and a result without dates shows the message it carries. The empty text colour is reset from
     * any error colour set by validate.
     */
    private void setData() {
        TextView emptyTv = viewState.getEmptyTextView();
        emptyTv.setTextColor(UiUtils.EMPTY_TEXT_COLOR);

        NextAutoPayments nextAutoPayments = serviceSettings.getNextAutoPayments();
        List<String> dates = nextAutoPayments == null ? null : nextAutoPayments.getDates();

        if (dates != null && !dates.isEmpty()) {
            nextPaymentViewGroup.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (String date : dates) {
                TextView textView = (TextView) inflater.inflate(R.layout.next_auto_payment, nextPaymentViewGroup, false);
                textView.setText(date);
                nextPaymentViewGroup.addView(textView);
            }
            viewState.setContentShow();
        } else if (nextAutoPayments == null) {
            viewState.setEmptyShow(R.string.no_objects);
        } else {
            viewState.setEmptyShow(nextAutoPayments.getMessage());
        }
    }

    @Override
    public ViewState getViewState() {
        return viewState;
    }

    @Override
    public void onItemClick(int id, ArrayList<Integer> list) {
        monthDaysControl.setPeriodDays(list);
    }

    /**
     * Sets the flag on the activity-scoped TemplatesViewModel so the templates screen reloads,
     * then goes back twice to leave this screen and the one beneath it.
     */
    private void updateTemplateList() {
        FragmentActivity activity = getActivity();
        ViewModelProviders.of(activity).get(TemplatesViewModel.class).getNeedStartRequest().setValue(true);
        activity.onBackPressed();
        activity.onBackPressed();
    }

    /**
     * Runs after the template update succeeds.
     */
    protected static class SaveRequestListener extends OverContentRequestListener<RegularPayFragment> {
        SaveRequestListener(RegularPayFragment fragment) {
            super(fragment);
        }

        @Override
        public void setBundle(Bundle resultData) {
            fragment.updateTemplateList();
        }
    }

    /**
     * Stores the fetched dates in the settings so validate and later re-creations of the view can
     * use them, then renders them.
     */
    protected static class NextPaymentsListener extends InsteadOfContentRequestListener<RegularPayFragment> {
        NextPaymentsListener(RegularPayFragment fragment) {
            super(fragment, null);
        }

        @Override
        public void setBundle(Bundle resultData) {
            NextAutoPayments nextAutoPayments = resultData.getParcelable(NextAutoPaymentsRequest.BUNDLE_NEXT_AUTO);
            fragment.serviceSettings.setNextAutoPayments(nextAutoPayments);
            fragment.setData();
        }
    }

    public interface AutoPaySettings {
        void setAutoPaySettings(AutoPay autoPay);
    }
}
