package ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment

/**
 * Payments and transfers with the templates (drawer item): a page with its name.
 */
class PaymentsWithTemplatesFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_plain, container, false)
        (view.findViewById<View>(R.id.plain_text) as TextView).setText(R.string.payments_and_transfers)
        return view
    }

    override fun setTitle() {
        setTitle(R.string.payments_and_transfers)
    }
}
