/*
 * Shows a loan's payment schedule in a list with two tabs, one for planned payments and one for
 * completed payments. onCreateView sets up the list and, on first creation, requests the schedule.
 * Both the response and a restored schedule go to setData, which writes the tab counts and then
 * clicks the current tab. Each tab's click handler recolours the tabs and either fills the adapter
 * with its payments or shows the empty state. Tapping a payment opens a detail dialog.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.request.GetLoanScheduleRequest;
import ru.taltavia.faktura.multibank.model.Loan;
import ru.taltavia.faktura.multibank.model.LoanSchedule;
import ru.taltavia.faktura.multibank.model.LoanSchedulePayment;
import ru.taltavia.faktura.multibank.ui.adapter.LoanScheduleAdapter;
import ru.taltavia.faktura.multibank.ui.dialog.DetailSchedulePaymentDialog;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductDetailFragment;
import ru.taltavia.faktura.multibank.ui.view.ViewState;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.multibank.util.analytics.Analytics;

public class LoanScheduleFragment extends DataDroidFragment implements LoanScheduleAdapter.ClickListener {
    private static final String SCHEDULE_KEY = "schedule_key";

    /**
     * Last received schedule. It is saved in the bundle and read by both tab handlers and setData.
     */
    protected LoanSchedule schedule;
    protected RecyclerView recyclerView;
    private TextView textPlanned;
    private TextView textCompleted;
    private ConstraintLayout constraintCompleted;
    private ConstraintLayout constraintPlanned;
    private LoanScheduleAdapter adapter;
    private ViewState viewState;
    /**
     * Marks which tab is selected and starts on planned. It is not written to the saved state.
     */
    private boolean isPlan = true;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_loan_shedule, container, false);

        // The ViewState's content view is the RecyclerView, which is cast and given a vertical
        // layout.
        viewState = new ViewState(v, savedInstanceState, true, R.drawable.ic_empty_service);
        viewState.inverseForm(FakturaApp.isLiteMode());
        recyclerView = (RecyclerView) viewState.getContent();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Loan loan = ProductDetailFragment.getLoan(getArguments());
        // The adapter gets the loan's currency from the fragment arguments.
        adapter = new LoanScheduleAdapter(this, loan.getCurrency());
        recyclerView.setAdapter(adapter);

        // The schedule is requested only on first creation. After recreation the saved schedule is
        // shown (at the end of onViewCreated, once the tabs are bound). If nothing was saved, no
        // request is made.
        if (savedInstanceState == null) {
            loan = ProductDetailFragment.getLoan(getArguments());
            sendRequest(new GetLoanScheduleRequest(loan.getId()).addListener(new ScheduleRequestListener(this)));
        }

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.loanScheduleBackButton).setOnClickListener(v -> onBackPressed());

        constraintCompleted = view.findViewById(R.id.constraintCompleted);
        constraintPlanned = view.findViewById(R.id.constraintPlanned);
        // Completed tab: selects it and shows fact payments. With no schedule yet, or no fact
        // payments, it shows the empty message with its extra text.
        constraintCompleted.setOnClickListener(v -> {
            isPlan = false;
            setViewsColors(false);
            if (schedule != null && schedule.getFactPayments() != null && !schedule.getFactPayments().isEmpty()) {
                adapter.setSchedulePayment(schedule.getFactPayments(), isPlan);
                viewState.emptyHide();
                viewState.contentShow();
            } else {
                viewState.setEmptyShow(R.string.has_not_payments);
                viewState.setExtraText(R.string.has_not_payments_extra);
            }
        });

        // Planned tab: the same steps with the plan payments.
        constraintPlanned.setOnClickListener(v -> {
            isPlan = true;
            setViewsColors(true);
            if (schedule != null && schedule.getPlanPayments() != null && !schedule.getPlanPayments().isEmpty()) {
                adapter.setSchedulePayment(schedule.getPlanPayments(), isPlan);
                viewState.emptyHide();
                viewState.contentShow();
            } else {
                viewState.setEmptyShow(R.string.has_not_payments);
                viewState.setExtraText(R.string.has_not_payments_extra);
            }
        });

        textPlanned = view.findViewById(R.id.textPlanned);
        textCompleted = view.findViewById(R.id.textCompleted);

        // Colours the tabs for the current selection before any schedule is shown.
        setViewsColors(isPlan);

        // The saved schedule is applied only here, after the tabs and their listeners exist,
        // because setData clicks a tab.
        if (savedInstanceState != null && (schedule = savedInstanceState.getParcelable(SCHEDULE_KEY)) != null) {
            setData();
        }

    }

    /**
     * The selected tab gets the blue background and white text; the other gets a white background
     * and dark text.
     */
    private void setViewsColors(boolean isPlan) {
        constraintPlanned.setBackgroundColor(getResources().getColor(isPlan ? R.color.app_blue_2 : R.color.white));
        constraintCompleted.setBackgroundColor(getResources().getColor(isPlan ? R.color.white : R.color.app_blue_2));

        textPlanned.setTextColor(getResources().getColor(isPlan ? R.color.white : R.color.text_3D4047));
        textCompleted.setTextColor(getResources().getColor(isPlan ? R.color.text_3D4047 : R.color.white));
    }

    @Override
    public void onPaymentClick(LoanSchedulePayment payment) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // The "up" tag check stops a second dialog from opening while one is already shown, for
        // example after a quick double tap.
        if (fm.findFragmentByTag("up") == null) {
            DetailSchedulePaymentDialog.newInstance(payment).show(fm, "up");
        }
    }

    private void setData() {
        viewState.setContentShow();

        // A null list is counted with the zero string; for example, 12 planned payments and no
        // fact list give 12 and zero.
        String plans = schedule != null && schedule.getPlanPayments() != null ? String.valueOf(schedule.getPlanPayments().size()) : getString(R.string.zero);
        String perfect = schedule != null && schedule.getFactPayments() != null ? String.valueOf(schedule.getFactPayments().size()) : getString(R.string.zero);
        textPlanned.setText(getString(R.string.loan_schedule_plans, plans));
        textCompleted.setText(getString(R.string.loan_schedule_perfect, perfect));


        // Because && binds tighter than ||, the empty state shows when there is no schedule or
        // when both lists are null or empty. Otherwise the current tab is clicked, so its handler
        // fills the list.
        if (schedule == null || (schedule.getFactPayments() == null || schedule.getFactPayments().isEmpty())
                && (schedule.getPlanPayments() == null || schedule.getPlanPayments().isEmpty())) {
            viewState.setEmptyShow(R.string.has_not_payments);
            viewState.setExtraText(R.string.has_not_payments_extra);
        } else if (isPlan) {
            constraintPlanned.performClick();
        } else {
            constraintCompleted.performClick();
        }
    }

    @Override
    public ViewState getViewState() {
        return viewState;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(SCHEDULE_KEY, schedule);
    }

    protected static class ScheduleRequestListener extends InsteadOfContentRequestListener<LoanScheduleFragment> {
        ScheduleRequestListener(LoanScheduleFragment fragment) {
            super(fragment, null);
        }

        @Override
        public void setBundle(Bundle data) {
            // Takes the schedule from the response bundle and hands it to setData.
            fragment.schedule = data.getParcelable("com.ftc.faktura.extra.loanScheduleResponse");
            fragment.setData();
        }
    }

    @Override
    public void onScreenView() {
        Analytics.onScreenView("screen_loan_schedule", null);
    }
}
