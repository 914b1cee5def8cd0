package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import ru.taltavia.faktura.multibank.model.forms.SelectItem

/**
 * Banks selected in the multi-select bank search.
 */
interface ISelectedBankListInteractor {
    fun update(banks: ArrayList<SelectItem>)
    fun get(): Observable<ArrayList<SelectItem>>
}
