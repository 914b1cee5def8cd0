/*
 * Keeps the last flag given to update in a private field, false before the first call.
 */
package ru.taltavia.faktura.multibank.storage

class LoggedInteractor : ILoggedInteractor {

    private var logged = false

    override fun update(logged: Boolean) {
        this.logged = logged
    }
}
