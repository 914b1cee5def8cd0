/*
 * Keeps the pending DSS operations in a BehaviorSubject with no initial list; update emits the
 * given list as is, and get returns the subject for subscription.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import ru.cryptopro.mydss.sdk.v2.DSSOperation

class DssOperationListInteractor : IDssOperationListInteractor {

    // Filled from the MyDSS service by GetDssDataInteractor.
    private val operations = BehaviorSubject.create<ArrayList<DSSOperation>>()

    override fun get(): Observable<ArrayList<DSSOperation>> = operations

    override fun update(list: ArrayList<DSSOperation>) {
        operations.onNext(list)
    }
}
