/*
 * Stores the login in a BehaviorSubject; each update goes to current subscribers, and the latest
 * to new ones.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class LoginValueInteractor : ILoginValueInteractor {

    private val login = BehaviorSubject.create<String>()

    override fun get(): Observable<String> = login

    override fun update(login: String) {
        this.login.onNext(login)
    }
}
