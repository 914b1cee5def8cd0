/*
 * Declares a class holding four storage interactors as private properties: login response, logged
 * state, account list and documents to sign. It implements IClearDataInteractor, which has no
 * members.
 */
package ru.taltavia.faktura.multibank.executor

import ru.taltavia.faktura.multibank.storage.IAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IDocToSignListInteractor
import ru.taltavia.faktura.multibank.storage.ILoggedInteractor
import ru.taltavia.faktura.multibank.storage.ILoginResponseInteractor

class ClearDataInteractor(
        private val loginResponseInteractor: ILoginResponseInteractor,
        private val loggedInteractor: ILoggedInteractor,
        private val accountListInteractor: IAccountListInteractor,
        private val docToSignListInteractor: IDocToSignListInteractor
) : IClearDataInteractor
