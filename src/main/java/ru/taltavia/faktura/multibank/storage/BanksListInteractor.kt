/*
 * Keeps the bank list in a BehaviorSubject; subscribers to get receive nothing until update is
 * first called, then the latest list.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import ru.taltavia.faktura.multibank.model.forms.SelectItem

class BanksListInteractor : IBankListInteractor {

    private val banks = BehaviorSubject.create<ArrayList<SelectItem>>()

    override fun get(): Observable<ArrayList<SelectItem>> = banks

    override fun update(banks: ArrayList<SelectItem>) {
        this.banks.onNext(banks)
    }
}
