package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

/**
 * Логин пользователя
 */
interface ILoginValueInteractor {
    /**
     * Replays the stored login to a new subscriber, then every later update.
     */
    fun get(): Observable<String>
    fun update(login: String)
}
