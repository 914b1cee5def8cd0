/*
 * Implements the memberless IAuthBarVisibilityInteractor, storing the given ILoggedInteractor in a
 * private property.
 */
package ru.taltavia.faktura.multibank.storage

class AuthBarVisibilityInteractor(private val loggedInteractor: ILoggedInteractor) : IAuthBarVisibilityInteractor
