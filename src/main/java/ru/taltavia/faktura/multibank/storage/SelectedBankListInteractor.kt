/*
 * Seeds its BehaviorSubject with an empty list, so a subscriber to get receives an empty selection
 * at once rather than waiting for the first update.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.taltavia.faktura.multibank.model.forms.SelectItem

class SelectedBankListInteractor : ISelectedBankListInteractor {

    private val banks = BehaviorSubject.createDefault(ArrayList<SelectItem>())

    override fun update(banks: ArrayList<SelectItem>) {
        this.banks.onNext(banks)
    }

    override fun get(): Observable<ArrayList<SelectItem>> = banks
}
