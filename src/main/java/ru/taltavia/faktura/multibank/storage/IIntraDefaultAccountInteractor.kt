package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

/**
 * Id of the default account for intrabank transfers by phone.
 */
interface IIntraDefaultAccountInteractor {
    /**
     * Replays the stored value to a new subscriber, then every later update.
     */
    fun get(): Observable<String>
    fun update(account: String)
}
