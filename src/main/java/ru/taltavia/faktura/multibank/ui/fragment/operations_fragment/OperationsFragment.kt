/*
 * Shows the operations of one account, or of all accounts, within an optional date period.
 * onCreateView builds the views, wires the period picker and requests the accounts. When they
 * arrive, setAccounts fills the spinner and loads the operations. A change of account or period
 * reloads them through loadOperations, which turns the sentinel values into null request
 * parameters. setOperations then replaces the rows and chooses between the empty and content
 * states.
 */
package ru.taltavia.faktura.multibank.ui.fragment.operations_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import java.util.Date
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.GetFinancesRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.GetOperationsRequest
import ru.taltavia.faktura.multibank.model.Operation
import ru.taltavia.faktura.multibank.model.ProductsInfo
import ru.taltavia.faktura.multibank.ui.adapter.AccountsFilterAdapter
import ru.taltavia.faktura.multibank.ui.dialog.calendar.PeriodDialog
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.view.SumTextView
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.util.TimeUtils

/**
 * History of operations (drawer item): the operations of the account chosen in the filter (all
 * accounts at first) in the period chosen in the period dialog (any date at first).
 */
class OperationsFragment : DataDroidFragment(), AccountsFilterAdapter.Host, PeriodDialog.OnDateSetListener {

    /**
     * These views are set in onCreateView, and any method that reaches them before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewState: ViewState
    private lateinit var accounts: Spinner
    private lateinit var period: TextView
    private lateinit var content: LinearLayout
    /**
     * -1 stands for all accounts and is sent as a null account id.
     */
    private var selectedAccount = -1L
    /**
     * WITHOUT_DATE leaves that end of the period open; formatDate turns it into a null parameter.
     */
    private var startMs = PeriodDialog.WITHOUT_DATE
    private var endMs = PeriodDialog.WITHOUT_DATE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_operations, container, false)
        viewState = ViewState(view, savedInstanceState, true)
        accounts = view.findViewById(R.id.accounts)
        content = view.findViewById(R.id.content)
        period = view.findViewById(R.id.period)
        period.setText(R.string.period_hint)
        period.setOnClickListener {
            val dialog = PeriodDialog()
            dialog.setListener(this)
            // Any day up to today can be picked.
            dialog.setPeriod(PeriodDialog.WITHOUT_DATE, Date().time, PERIOD_TAG)
            dialog.show(requireActivity().supportFragmentManager, PERIOD_TAG)
        }
        // The first operations request comes from setAccounts, unless a period is picked before
        // the accounts arrive.
        sendRequest(GetFinancesRequest.newAccountsRequest().addListener(AccountsRequestListener(this)))
        return view
    }

    private fun setAccounts(products: ProductsInfo) {
        val adapter = AccountsFilterAdapter(this, products.accounts)
        accounts.adapter = adapter
        accounts.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The Spinner reports its selection after the adapter is set. The id check skips a
                // reload when that id equals the current one, because setAccounts already loads
                // below.
                if (selectedAccount != id) {
                    selectedAccount = id
                    loadOperations()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Loads with the current selection straight away, without waiting for the spinner
        // callback.
        loadOperations()
    }

    override fun onDateSet(name: String?, startMs: Long, endMs: Long) {
        this.startMs = startMs
        this.endMs = endMs
        // A null name shows the hint again.
        period.text = name ?: getString(R.string.period_hint)
        loadOperations()
    }

    private fun loadOperations() {
        // For account 42 and a period with only its end set, the request gets 42, null and the end
        // in server format. With the defaults it gets null, null, null.
        sendRequest(GetOperationsRequest(if (selectedAccount == -1L) null else selectedAccount,
                formatDate(startMs), formatDate(endMs)).addListener(OperationsRequestListener(this)))
    }

    private fun formatDate(ms: Long) = if (ms == PeriodDialog.WITHOUT_DATE) null else TimeUtils.formatServerDate(Date(ms))

    private fun setOperations(operations: List<Operation>) {
        // Rows are rebuilt from scratch each time, so a reload never keeps rows from the previous
        // filter.
        content.removeAllViews()
        for (operation in operations) {
            val row = layoutInflater.inflate(R.layout.item_row, content, false)
            row.findViewById<TextView>(R.id.left_top).text = operation.detail
            row.findViewById<SumTextView>(R.id.right_top).setSum(operation.amount, operation.currency)
            row.findViewById<TextView>(R.id.left_bottom).text = operation.date
            content.addView(row)
        }
        // An empty list shows the no_operations message instead of the content.
        if (operations.isEmpty()) {
            viewState.setEmptyShow(R.string.no_operations)
        } else {
            viewState.setContentShow()
        }
    }

    /**
     * Lets AccountsFilterAdapter read the current filter through the Host interface.
     */
    override fun getSelectedAccount(): Long = selectedAccount

    override fun getViewState(): ViewState = viewState

    override fun setTitle() {
        setTitle(R.string.history_of_operations)
    }

    private class AccountsRequestListener(fragment: OperationsFragment) : InsteadOfContentRequestListener<OperationsFragment>(fragment, null) {
        override fun setBundle(data: Bundle) {
            // The !! throws if the bundle has no products under that key.
            fragment.setAccounts(data.getParcelable(GetFinancesRequest.BUNDLE_EXTRA_PRODUCT_RESPONSE)!!)
        }
    }

    private class OperationsRequestListener(fragment: OperationsFragment) : InsteadOfContentRequestListener<OperationsFragment>(fragment, null) {
        override fun setBundle(data: Bundle) {
            // The operations list is stored under the request's URL constant, which serves as its
            // bundle key.
            fragment.setOperations(data.getParcelableArrayList<Operation>(GetOperationsRequest.URL)!!)
        }
    }

    companion object {
        private const val PERIOD_TAG = "operations_period"
    }
}
