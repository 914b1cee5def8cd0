package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

import ru.taltavia.faktura.multibank.model.Me2MeRequestForm

/**
 * Form of the me2me money request.
 */
interface IMe2MeRequestFormInteractor {
    /**
     * Replays the stored value to a new subscriber, then every later update.
     */
    fun get(): Observable<Me2MeRequestForm>
    fun update(form: Me2MeRequestForm)
}
