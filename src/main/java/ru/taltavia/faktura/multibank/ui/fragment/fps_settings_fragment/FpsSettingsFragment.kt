/*
 * Shows and edits the banks chosen for faster payments. onViewCreated first asks the me2me view
 * model for its request form. It then observes the selected banks, writing their names to the
 * screen and caching the list. The select button opens the bank search with that cached list. Both
 * view models come from Koin injection.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import org.koin.android.ext.android.inject
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.forms.SelectItem
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.customization_fragment.IFpsCustomizationFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.me2me_fragment.IMe2MeRequestFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.search_bank_fragment.SearchBankFragment

/**
 * FPS settings: the banks of the FPS the customer chooses, several at a time, in the bank search.
 */
class FpsSettingsFragment : BaseFragment() {

    private val fpsCustomizationViewModel: IFpsCustomizationFragmentViewModel by inject()
    private val me2MeRequestFragmentViewModel: IMe2MeRequestFragmentViewModel by inject()
    /**
     * Holds the list from the latest emission, so the search opens with the current choice. It
     * stays empty until the first emission.
     */
    private var selectedBanks = ArrayList<SelectItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_fps_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The banks of the FPS come with the form of the request for money.
        me2MeRequestFragmentViewModel.getMe2MeRequestForm()
        // Bound to viewLifecycleOwner, so each new view adds one observer and the old one goes
        // with the old view.
        fpsCustomizationViewModel.selectedBanksData().observe(viewLifecycleOwner, Observer { banks ->
            selectedBanks = banks
            // Names are joined with ", ", and an empty list clears the text.
            view.findViewById<TextView>(R.id.fpsSettingsBanks).text = banks.joinToString(", ") { it.name }
        })
        view.findViewById<View>(R.id.fpsSettingsSelectBanks).setOnClickListener {
            innerClick(SearchBankFragment.newInstance(true, selectedBanks))
        }
    }

    override fun setTitle() {
        setTitle(R.string.fps_settings)
    }
}
