/*
 * Holds the allowed account ids in a BehaviorSubject; get emits nothing until update first
 * supplies a list.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class IntraAccountListInteractor : IIntraAccountListInteractor {

    private val accountList = BehaviorSubject.create<List<String>>()

    override fun get(): Observable<List<String>> = accountList

    override fun update(accountList: List<String>) {
        this.accountList.onNext(accountList)
    }
}
