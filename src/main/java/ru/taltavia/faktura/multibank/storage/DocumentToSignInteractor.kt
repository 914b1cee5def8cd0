package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import ru.taltavia.faktura.multibank.model.DocToSign

class DocumentToSignInteractor : IDocumentToSignInteractor {

    private val document = BehaviorSubject.create<DocToSign>()

    override fun get(): Observable<DocToSign> = document

    override fun update(doc: DocToSign) {
        document.onNext(doc)
    }
}
