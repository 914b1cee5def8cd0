package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

import ru.cryptopro.mydss.sdk.v2.DSSOperation

/**
 * Операция для подписи в сервисе DSS
 */
interface IDssOperationInteractor {
    fun update(operation: DSSOperation)
    /**
     * The current operation; throws if none has been stored yet.
     */
    fun value(): DSSOperation
    /**
     * Replays the current operation to a new subscriber, then every later update.
     */
    fun get(): Observable<DSSOperation>
    /**
     * Forgets the operation: a new subscriber gets nothing until the next update.
     */
    fun clear()
}
