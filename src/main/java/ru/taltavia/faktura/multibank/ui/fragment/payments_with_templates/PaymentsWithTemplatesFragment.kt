/*
 * Builds one list of rows: three fixed payment entries followed by one row per payment template,
 * each row holding the action its tap runs. Templates are requested when none are cached or when
 * the activity's TemplatesViewModel raises needStartRequest. The listener stores the templates,
 * and setData rebuilds the rows and redraws the adapter. Templates, rows and the adapter live in
 * the fragment instance, so a recreated view reuses cached templates without a new request.
 */
package ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.GetTemplatesRequest
import ru.taltavia.faktura.multibank.databinding.TemplatesFragmentBinding
import ru.taltavia.faktura.multibank.model.PaymentTemplate
import ru.taltavia.faktura.multibank.ui.fragment.BudgetFragment
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment.ConfirmedPaymentFragment
import ru.taltavia.faktura.multibank.ui.fragment.me2me_fragment.Me2MeRequestMoneyFragment
import ru.taltavia.faktura.multibank.ui.view.ViewState

/**
 * Payments and transfers (drawer item): the payments the app makes, then the customer's templates
 * with their auto-payments, which open the template.
 */
class PaymentsWithTemplatesFragment : DataDroidFragment() {

    /**
     * Each row carries its own tap action, so the adapter needs no knowledge of what a row opens.
     * A null detail hides the second line.
     */
    private class Row(val name: String, val detail: String?, val open: () -> Unit)

    private var viewState: ViewState? = null
    /**
     * null means not loaded yet; onCreateView tests it and the needStartRequest observer resets
     * it.
     */
    private var templates: ArrayList<PaymentTemplate>? = null
    private val rows = ArrayList<Row>()
    private val adapter = RowAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = TemplatesFragmentBinding.inflate(inflater, container, false)
        binding.recyclerTemplates.adapter = adapter
        viewState = ViewState(binding.root, savedInstanceState, true)
        // Taken from the activity, so the flag is shared with anything else that gets
        // TemplatesViewModel from that activity.
        val model = ViewModelProviders.of(requireActivity()).get(TemplatesViewModel::class.java)
        model.needStartRequest.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                // The flag is cleared first, so the value LiveData redelivers on a later observe
                // does not trigger another reload.
                model.needStartRequest.value = false
                // Dropping the cache makes the next view creation request the templates again,
                // even if this request fails.
                templates = null
                requestTemplates()
            }
        })
        if (templates == null) requestTemplates() else setData()
        return binding.root
    }

    private fun requestTemplates() {
        val request = GetTemplatesRequest()
        request.addListener(TemplatesListener(this))
        sendRequest(request)
    }

    private fun setData() {
        rows.clear()
        // The fixed entries always come first, before any template.
        rows.add(Row(getString(R.string.budget_payment), null) { innerClick(BudgetFragment.newInstance(BudgetFragment.TYPE_PAYMENT.BUDGET)) })
        rows.add(Row(getString(R.string.customs_payment), null) { innerClick(BudgetFragment.newInstance(BudgetFragment.TYPE_PAYMENT.CUSTOMS)) })
        rows.add(Row(getString(R.string.me2me_request_money), null) { innerClick(Me2MeRequestMoneyFragment()) })
        for (template in templates.orEmpty()) {
            // For a template with amount "1500", the detail reads "1500 ₽ · " followed by the
            // template's auto-payment text.
            rows.add(Row(template.name, template.amount + " ₽ · " + template.getAutoPayText(requireContext())) {
                innerClick(ConfirmedPaymentFragment.newInstance(template))
            })
        }
        // Redraws every row. The rows list is rebuilt in place, so the adapter keeps reading the
        // same list object.
        adapter.notifyDataSetChanged()
        viewState?.setContentShow()
    }

    override fun getViewState() = viewState

    override fun setTitle() {
        setTitle(R.string.payments_and_transfers)
    }

    private class TemplatesListener(fragment: PaymentsWithTemplatesFragment) :
            InsteadOfContentRequestListener<PaymentsWithTemplatesFragment>(fragment, null) {
        override fun setBundle(resultData: Bundle) {
            // A reply without the list leaves templates null, so setData shows only the three
            // fixed rows.
            fragment.templates = resultData.getParcelableArrayList(GetTemplatesRequest.URL)
            fragment.setData()
        }
    }

    private class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.template_name)
        val detail: TextView = view.findViewById(R.id.template_autopay)
    }

    /**
     * Declared inner so it reads the fragment's rows list directly.
     */
    private inner class RowAdapter : RecyclerView.Adapter<RowHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_template, parent, false))

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val row = rows[position]
            holder.name.text = row.name
            holder.detail.text = row.detail
            // Visibility is set on every bind, because a recycled holder may come from a row that
            // had a detail.
            holder.detail.visibility = if (row.detail == null) View.GONE else View.VISIBLE
            holder.itemView.setOnClickListener { row.open() }
        }

        override fun getItemCount() = rows.size
    }
}
