/*
 * Keeps the given login response interactor and declares nothing else.
 */
package ru.taltavia.faktura.multibank.ui.activity

import ru.taltavia.faktura.multibank.storage.ILoginResponseInteractor

class BaseActivityViewModel(private val loginResponseInteractor: ILoginResponseInteractor) : IBaseActivityViewModel
