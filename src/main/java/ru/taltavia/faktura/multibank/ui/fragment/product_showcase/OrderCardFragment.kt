/*
 * Shows the names of every card product in the activity-scoped ProductShowcaseViewModel on a plain
 * page, one name per line.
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
 * All the card products the bank issues, one name a line.
 */
class OrderCardFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_plain, container, false)
        // This is the same activity-scoped instance the showcase filled. For example, two cards
        // give two lines; with no list set, the text is null and the page is empty.
        val cards = ViewModelProviders.of(requireActivity()).get(ProductShowcaseViewModel::class.java).cardsProductList
        (view.findViewById<View>(R.id.plain_text) as TextView).text = cards?.joinToString("\n") { it.name }
        return view
    }

    override fun setTitle() {
        setTitle(R.string.card_issue)
    }
}
