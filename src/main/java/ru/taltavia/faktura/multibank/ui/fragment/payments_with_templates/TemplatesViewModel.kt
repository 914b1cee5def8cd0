package ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the screens of an activity: true asks the templates list to load the templates again.
 */
class TemplatesViewModel : ViewModel() {
    val needStartRequest = MutableLiveData<Boolean>()
}
