/*
 * Gives the profile screen a count, as LiveData, of the items waiting to be signed.
 */
package ru.taltavia.faktura.multibank.ui.fragment.profile_fragment

import androidx.lifecycle.LiveData

interface IProfileFragmentViewModel {
    fun numberDocumentsToSignData(): LiveData<Int?>
}
