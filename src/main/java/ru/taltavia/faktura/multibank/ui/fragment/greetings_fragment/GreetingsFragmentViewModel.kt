/*
 * Supplies the greeting screen's product links and records the screen state. linksData pairs two
 * parallel string arrays from resources into Link items and wraps them in LiveData. updateState
 * writes the screen tag and clears the logged-in flag through the two interactors.
 */
package ru.taltavia.faktura.multibank.ui.fragment.greetings_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.Link
import ru.taltavia.faktura.multibank.storage.ICurrentScreenTagInteractor
import ru.taltavia.faktura.multibank.storage.ILoggedInteractor
import ru.taltavia.faktura.multibank.util.FakturaApp

class GreetingsFragmentViewModel(
    private val currentScreenTagInteractor: ICurrentScreenTagInteractor,
    private val loggedInteractor: ILoggedInteractor
) : IGreetingsFragmentViewModel {

    override fun linksData(): LiveData<List<Link>> {
        val names = FakturaApp.getContext().resources.getStringArray(R.array.new_products_name)
        val links = FakturaApp.getContext().resources.getStringArray(R.array.new_products_link)
        val linkItems = mutableListOf<Link>()
        // Pairs the names and links by position. A link array shorter than the name array throws
        // an index error, and extra links are ignored.
        for ((index, name) in names.withIndex()) {
            linkItems.add(Link(name, links[index]))
        }
        // Each call builds a new LiveData whose publisher emits this single list once and
        // completes.
        return LiveDataReactiveStreams.fromPublisher(
            Observable.just<List<Link>>(linkItems)
                .toFlowable(BackpressureStrategy.LATEST)
        )
    }

    override fun updateState() {
        currentScreenTagInteractor.update("GreetingsFragment")
        // Marks the user as not logged in whenever this screen updates its state.
        loggedInteractor.update(false)
    }
}
