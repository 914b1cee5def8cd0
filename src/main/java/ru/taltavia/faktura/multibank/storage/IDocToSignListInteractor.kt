package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

import ru.taltavia.faktura.multibank.model.DocToSign

/**
 * Документы на подпись
 */
interface IDocToSignListInteractor {
    /**
     * Replays the last stored list to a new subscriber, then every later update.
     */
    fun get(): Observable<ArrayList<DocToSign>>
    fun update(list: ArrayList<DocToSign>)
}
