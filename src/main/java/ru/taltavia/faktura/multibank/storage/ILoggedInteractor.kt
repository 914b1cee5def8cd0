package ru.taltavia.faktura.multibank.storage

/**
 * Whether the user is logged in.
 */
interface ILoggedInteractor {
    fun update(logged: Boolean)
}
