/*
 * The one member is a LiveData of the chosen banks, which FpsSettingsFragment observes.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.customization_fragment

import androidx.lifecycle.LiveData
import ru.taltavia.faktura.multibank.model.forms.SelectItem

interface IFpsCustomizationFragmentViewModel {
    fun selectedBanksData(): LiveData<ArrayList<SelectItem>>
}
