package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import ru.cryptopro.mydss.sdk.v2.DSSOperation

class DssOperationListInteractor : IDssOperationListInteractor {

    // Filled from the MyDSS service, which is not wired in yet (see GetDssDataInteractor).
    private val operations = BehaviorSubject.create<ArrayList<DSSOperation>>()

    override fun get(): Observable<ArrayList<DSSOperation>> = operations
}
