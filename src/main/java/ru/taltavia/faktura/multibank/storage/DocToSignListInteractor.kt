/*
 * Holds the documents to sign in a BehaviorSubject with no seed value; each update is emitted to
 * current subscribers and kept for new ones.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import ru.taltavia.faktura.multibank.model.DocToSign

class DocToSignListInteractor : IDocToSignListInteractor {

    private val list = BehaviorSubject.create<ArrayList<DocToSign>>()

    override fun get(): Observable<ArrayList<DocToSign>> = list

    override fun update(list: ArrayList<DocToSign>) {
        this.list.onNext(list)
    }
}
