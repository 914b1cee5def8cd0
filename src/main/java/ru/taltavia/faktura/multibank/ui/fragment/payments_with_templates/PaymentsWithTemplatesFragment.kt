package ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.ui.fragment.me2me_fragment.Me2MeRequestMoneyFragment

/**
 * Payments and transfers with the templates (drawer item): a page with its name.
 */
class PaymentsWithTemplatesFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_plain, container, false)
        (view.findViewById<View>(R.id.plain_text) as TextView).setText(R.string.payments_and_transfers)
        // Me2me: a request for money from the customer's own account in another bank.
        val me2Me = TextView(context).apply { setText(R.string.me2me_request_money); setPadding(48, 48, 48, 48); setOnClickListener { innerClick(Me2MeRequestMoneyFragment()) } }
        return LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; addView(me2Me); addView(view) }
    }

    override fun setTitle() {
        setTitle(R.string.payments_and_transfers)
    }
}
