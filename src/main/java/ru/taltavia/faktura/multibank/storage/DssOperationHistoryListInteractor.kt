package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import ru.cryptopro.mydss.sdk.v2.DSSOperationsHistory

class DssOperationHistoryListInteractor : IDssOperationHistoryListInteractor {

    // Filled from the MyDSS service, which is not wired in yet (see GetDssDataInteractor).
    private val history = BehaviorSubject.create<ArrayList<DSSOperationsHistory.AuditRecord>>()

    override fun get(): Observable<ArrayList<DSSOperationsHistory.AuditRecord>> = history
}
