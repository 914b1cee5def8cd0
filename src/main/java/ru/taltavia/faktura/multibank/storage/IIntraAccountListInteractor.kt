package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

/**
 * Ids of the accounts allowed for intrabank transfers by phone.
 */
interface IIntraAccountListInteractor {
    /**
     * Replays the stored value to a new subscriber, then every later update.
     */
    fun get(): Observable<List<String>>
    fun update(accountList: List<String>)
}
