package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

import ru.cryptopro.mydss.sdk.v2.DSSOperation

/**
 * Операции для подписи в сервисе DSS
 */
interface IDssOperationListInteractor {
    /**
     * Replays the last stored list to a new subscriber.
     */
    fun get(): Observable<ArrayList<DSSOperation>>
    fun update(list: ArrayList<DSSOperation>)
}
