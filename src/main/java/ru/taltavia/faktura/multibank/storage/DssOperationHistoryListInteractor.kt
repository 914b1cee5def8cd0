/*
 * Keeps the DSS audit records in a BehaviorSubject that starts without a value. update emits each
 * new list to current subscribers, and get hands the latest one to new subscribers.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import ru.cryptopro.mydss.sdk.v2.DSSOperationsHistory

class DssOperationHistoryListInteractor : IDssOperationHistoryListInteractor {

    // Filled from the MyDSS service by GetDssDataInteractor.
    private val history = BehaviorSubject.create<ArrayList<DSSOperationsHistory.AuditRecord>>()

    override fun get(): Observable<ArrayList<DSSOperationsHistory.AuditRecord>> = history

    override fun update(list: ArrayList<DSSOperationsHistory.AuditRecord>) {
        history.onNext(list)
    }
}
