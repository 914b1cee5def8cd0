/*
 * Shows the settings string on a plain page, both as its text and as its title.
 */
package ru.taltavia.faktura.multibank.ui.fragment.settings_profile_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment

/**
 * The profile's settings (profile menu): a page with its name.
 */
class SettingsProfileFragment : BaseFragment() {
    /**
     * Inflates the shared plain layout, in which only the text view is filled.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_plain, container, false)
        (view.findViewById<View>(R.id.plain_text) as TextView).setText(R.string.settings)
        return view
    }

    override fun setTitle() {
        setTitle(R.string.settings)
    }
}
