/*
 * Wraps the open document in a one-item list, with an empty list meaning none, since an RxJava 2
 * subject cannot emit null. get drops empty lists before taking item 0.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import ru.taltavia.faktura.multibank.model.DocToSign

class DocumentToSignInteractor : IDocumentToSignInteractor {

    private val document = BehaviorSubject.create<List<DocToSign>>()

    override fun get(): Observable<DocToSign> = document.filter { it.isNotEmpty() }.map { it[0] }

    override fun update(doc: DocToSign) {
        document.onNext(listOf(doc))
    }

    override fun clear() {
        document.onNext(listOf())
    }
}
