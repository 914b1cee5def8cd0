/*
 * Keeps the default account id in a BehaviorSubject without a seed, so get stays silent until the
 * first update.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class IntraDefaultAccountInteractor : IIntraDefaultAccountInteractor {

    private val account = BehaviorSubject.create<String>()

    override fun get(): Observable<String> = account

    override fun update(account: String) {
        this.account.onNext(account)
    }
}
