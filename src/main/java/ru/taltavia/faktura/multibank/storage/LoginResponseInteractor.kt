/*
 * Implements the memberless ILoginResponseInteractor, storing the ILoggedInteractor it receives as
 * a private property.
 */
package ru.taltavia.faktura.multibank.storage

class LoginResponseInteractor(private val loggedInteractor: ILoggedInteractor) : ILoginResponseInteractor
