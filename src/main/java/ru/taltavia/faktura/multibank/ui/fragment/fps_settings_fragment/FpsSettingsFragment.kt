package ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment

/**
 * FPS settings (settings): a page with its name.
 */
class FpsSettingsFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_plain, container, false)
        (view.findViewById<View>(R.id.plain_text) as TextView).setText(R.string.fps_settings)
        return view
    }

    override fun setTitle() {
        setTitle(R.string.fps_settings)
    }
}
