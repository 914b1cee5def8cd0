/*
 * Builds a loan's detail page from the loan that newInstance put in the arguments. The loan is
 * first written through the injected view model into its store and then read back, and its
 * properties become PropsView rows in the props layout. The schedule and early repayment buttons
 * open further screens that receive this fragment's own bundle. The early repayment button is
 * shown only when the loan allows partial or full early repayment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import org.koin.java.standalone.KoinJavaComponent;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.Loan;
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment;
import ru.taltavia.faktura.multibank.ui.fragment.LoanEarlyRepaymentFragment;
import ru.taltavia.faktura.multibank.ui.fragment.LoanScheduleFragment;
import ru.taltavia.faktura.multibank.ui.view.PropsView;

/**
 * A loan's details as name/value rows, with its payment schedule and early repayment. The screens
 * it opens get the same arguments and read the loan with getLoan.
 */
public class ProductDetailFragment extends BaseFragment {
    private static final String LOAN_KEY = "loan_key";

    /**
     * Resolved from Koin when the fragment object is constructed, so the ILoanDetailViewModel
     * binding must be registered before any instance is made.
     */
    private final ILoanDetailViewModel viewModel = KoinJavaComponent.get(ILoanDetailViewModel.class);

    public static ProductDetailFragment newInstance(Loan loan) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle arguments = new Bundle();
        // putParcelable needs Loan to be Parcelable; the bundle keeps the loan across recreation
        // of the fragment.
        arguments.putParcelable(LOAN_KEY, loan);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The loan in the arguments; null without arguments.
     */
    public static Loan getLoan(Bundle args) {
        return args == null ? null : args.getParcelable(LOAN_KEY);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_detail, container, false);
        // The loan is stored through the view model first and then read back from it, so the rows
        // show what the store returns after this write.
        viewModel.setLoan(getLoan(getArguments()));
        // Every line below uses loan without a null check, so the fragment relies on newInstance
        // having put a loan in its arguments.
        Loan loan = viewModel.getLoan();
        LinearLayout props = view.findViewById(R.id.props);
        // Rows are created in display order. The sum row takes the amount and currency separately
        // and passes false as its third flag, where the text rows pass true.
        new PropsView(props, false, true).setValues(R.string.loan_name, loan.getProductName());
        new PropsView(props, false, true).setValues(R.string.loan_contract, loan.getHint());
        new PropsView(props, false, true).setValues(R.string.loans_detail_date_of_end_contract, loan.getMaturityDate());
        new PropsView(props, false, false)
                .setSum(getString(R.string.loan_debt), loan.getTotalSum(), loan.getCurrency());

        view.findViewById(R.id.schedule).setOnClickListener(v -> open(new LoanScheduleFragment()));
        View earlyRepayment = view.findViewById(R.id.early_repayment);
        // Shown if either kind is allowed: for example, with partial repayment allowed and full
        // not, the button is visible. GONE also frees its space in the layout.
        earlyRepayment.setVisibility(loan.canEarlyRepayment() || loan.canEarlyFullRepayment() ? View.VISIBLE : View.GONE);
        earlyRepayment.setOnClickListener(v -> open(new LoanEarlyRepaymentFragment()));
        return view;
    }

    /**
     * Handing over this fragment's bundle gives the next screen the same loan key, so it can call
     * getLoan on its own arguments; the fragment is then passed to innerClick.
     */
    private void open(BaseFragment fragment) {
        fragment.setArguments(getArguments());
        innerClick(fragment);
    }

    @Override
    public void setTitle() {
        setTitle(R.string.loan);
    }
}
