package ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone.alias_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment

/**
 * The page of transfers by phone to the card (the card's alias): a page with its name.
 */
class AliasFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_plain, container, false)
        view.findViewById<TextView>(R.id.plain_text).setText(R.string.on_card)
        return view
    }
}
