/*
 * Shows a saved payment template: its name, amount and auto-payment text. The template arrives as
 * a Parcelable argument. The button opens RegularPayFragment with the template's settings and sets
 * this fragment as its target.
 */
package ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.PaymentTemplate
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.ui.fragment.RegularPayFragment

/**
 * A payment template: its name, sum and auto-payment, which its button edits.
 */
class ConfirmedPaymentFragment : BaseFragment() {

    companion object {
        private const val TEMPLATE_KEY = "template"

        @JvmStatic
        fun newInstance(template: PaymentTemplate): Fragment = ConfirmedPaymentFragment().apply {
            arguments = Bundle().apply { putParcelable(TEMPLATE_KEY, template) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // newInstance always stores the template, so the !! fails only for an instance created
        // some other way.
        val template = requireArguments().getParcelable<PaymentTemplate>(TEMPLATE_KEY)!!
        val view = inflater.inflate(R.layout.fragment_confirmed_payment, container, false)
        view.findViewById<TextView>(R.id.template_name).text = template.name
        // The amount is shown as stored, with the rouble sign appended and no number formatting.
        view.findViewById<TextView>(R.id.template_amount).text = template.amount + " ₽"
        view.findViewById<TextView>(R.id.template_autopay).text = template.getAutoPayText(requireContext())
        view.findViewById<View>(R.id.autopay_button).setOnClickListener {
            val fragment = RegularPayFragment.newInstance(template.settings)
            // Request code 0 names this fragment as target, so the opened screen can reach it
            // through getTargetFragment.
            fragment.setTargetFragment(this, 0)
            innerClick(fragment)
        }
        return view
    }

    override fun setTitle() {
        setTitle(R.string.payments_and_transfers)
    }
}
