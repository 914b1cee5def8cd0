/*
 * Gives the greetings screen its list of Link items as LiveData and an updateState call.
 */
package ru.taltavia.faktura.multibank.ui.fragment.greetings_fragment

import androidx.lifecycle.LiveData

import ru.taltavia.faktura.multibank.model.Link

interface IGreetingsFragmentViewModel {
    fun linksData(): LiveData<List<Link>>
    fun updateState()
}
