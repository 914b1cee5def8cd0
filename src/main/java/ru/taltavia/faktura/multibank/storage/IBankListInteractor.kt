package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

import ru.taltavia.faktura.multibank.model.forms.SelectItem

/**
 * Banks offered in the bank search.
 */
interface IBankListInteractor {
    /**
     * Replays the stored value to a new subscriber, then every later update.
     */
    fun get(): Observable<ArrayList<SelectItem>>
    fun update(banks: ArrayList<SelectItem>)
}
