package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

import ru.taltavia.faktura.multibank.model.forms.SelectItem

/**
 * The bank chosen in the bank search.
 */
interface IBankInteractor {
    /**
     * Replays the stored value to a new subscriber, then every later update.
     */
    fun get(): Observable<SelectItem>
    fun update(bank: SelectItem)
}
