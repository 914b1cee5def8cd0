/*
 * Keeps the chosen bank in a BehaviorSubject with no starting value; get returns that subject, so
 * subscribers also see later choices.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import ru.taltavia.faktura.multibank.model.forms.SelectItem

class BankInteractor : IBankInteractor {

    private val bank = BehaviorSubject.create<SelectItem>()

    override fun get(): Observable<SelectItem> = bank

    override fun update(bank: SelectItem) {
        this.bank.onNext(bank)
    }
}
