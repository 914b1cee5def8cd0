/*
 * Holds the me2me request form in a BehaviorSubject with no initial form; update emits the given
 * object itself, and get exposes the subject.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import ru.taltavia.faktura.multibank.model.Me2MeRequestForm

class Me2MeRequestFormInteractor : IMe2MeRequestFormInteractor {

    private val form = BehaviorSubject.create<Me2MeRequestForm>()

    override fun get(): Observable<Me2MeRequestForm> = form

    override fun update(form: Me2MeRequestForm) {
        this.form.onNext(form)
    }
}
