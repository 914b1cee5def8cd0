package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import ru.cryptopro.mydss.sdk.v2.DSSOperation

class DssOperationInteractor : IDssOperationInteractor {

    private val operation = BehaviorSubject.create<DSSOperation>()

    override fun update(operation: DSSOperation) {
        this.operation.onNext(operation)
    }

    override fun value(): DSSOperation = operation.value!!

    override fun get(): Observable<DSSOperation> = operation
}
