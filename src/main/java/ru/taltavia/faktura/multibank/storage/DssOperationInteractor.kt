/*
 * Stores the current DSS operation as a one-item list, with an empty list meaning none. get skips
 * empty lists, but value reads item 0 directly, so it throws before any update and also after
 * clear.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import ru.cryptopro.mydss.sdk.v2.DSSOperation

class DssOperationInteractor : IDssOperationInteractor {

    private val operation = BehaviorSubject.create<List<DSSOperation>>()

    override fun update(operation: DSSOperation) {
        this.operation.onNext(listOf(operation))
    }

    override fun value(): DSSOperation = operation.value!![0]

    override fun get(): Observable<DSSOperation> = operation.filter { it.isNotEmpty() }.map { it[0] }

    override fun clear() {
        operation.onNext(listOf())
    }
}
