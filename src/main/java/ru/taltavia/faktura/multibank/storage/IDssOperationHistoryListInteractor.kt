package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

import ru.cryptopro.mydss.sdk.v2.DSSOperationsHistory

/**
 * История операций в сервисе DSS
 */
interface IDssOperationHistoryListInteractor {
    /**
     * Replays the last stored history to a new subscriber.
     */
    fun get(): Observable<ArrayList<DSSOperationsHistory.AuditRecord>>
    fun update(list: ArrayList<DSSOperationsHistory.AuditRecord>)
}
