/*
 * Shows, as the text of a plain page, the name of the card picked in the activity-scoped
 * ProductShowcaseViewModel.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_showcase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment

/**
 * Issuing the card picked in the showcase: its name.
 */
class CardIssueProductsFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_plain, container, false)
        // Scoped to the activity, so this is the same instance the showcase wrote chosenCard into.
        // With no card chosen, the text is set to null, which a TextView shows as empty.
        val card = ViewModelProviders.of(requireActivity()).get(ProductShowcaseViewModel::class.java).chosenCard
        (view.findViewById<View>(R.id.plain_text) as TextView).text = card?.name
        return view
    }

    override fun setTitle() {
        setTitle(R.string.card_issue)
    }
}
