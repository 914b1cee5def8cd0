package ru.taltavia.faktura.multibank.ui.fragment.profile_fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The customer's name, set at login, and the news that the avatar was changed.
 */
class ProfileViewModel : ViewModel() {
    val userNameLiveData = MutableLiveData<String>()
    val userAvatarLiveData = MutableLiveData<Unit>()
}
