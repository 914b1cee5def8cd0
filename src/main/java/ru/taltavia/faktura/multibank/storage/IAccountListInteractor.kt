package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

import ru.taltavia.faktura.multibank.model.Account

/**
 * The user's accounts.
 */
interface IAccountListInteractor {
    /**
     * Replays the stored value to a new subscriber, then every later update.
     */
    fun get(): Observable<ArrayList<Account>>
    fun update(accounts: ArrayList<Account>)
}
