package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

import ru.taltavia.faktura.multibank.model.DocToSign

/**
 * Документ, открытый для подписи
 */
interface IDocumentToSignInteractor {
    /**
     * Replays the current document to a new subscriber, then every later update.
     */
    fun get(): Observable<DocToSign>
    fun update(doc: DocToSign)
    /**
     * Forgets the document: a new subscriber gets nothing until the next update.
     */
    fun clear()
}
