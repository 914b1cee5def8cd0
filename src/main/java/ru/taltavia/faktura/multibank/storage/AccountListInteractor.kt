/*
 * Holds the accounts in a BehaviorSubject created without a value, so get emits nothing until the
 * first update, which passes the list on as is.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import ru.taltavia.faktura.multibank.model.Account

class AccountListInteractor : IAccountListInteractor {

    private val accounts = BehaviorSubject.create<ArrayList<Account>>()

    override fun get(): Observable<ArrayList<Account>> = accounts

    override fun update(accounts: ArrayList<Account>) {
        this.accounts.onNext(accounts)
    }
}
