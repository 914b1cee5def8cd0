/*
 * Declares a view model that takes six storage interactors through its constructor and implements
 * IAndroidPayViewModel. The class declares no members of its own.
 */
package ru.taltavia.faktura.multibank.api.tapandpay

import ru.taltavia.faktura.multibank.storage.IAndroidPayInteractor
import ru.taltavia.faktura.multibank.storage.ICardInteractor
import ru.taltavia.faktura.multibank.storage.ICurrentScreenTagInteractor
import ru.taltavia.faktura.multibank.storage.IEventUpdateFinanceInteractor
import ru.taltavia.faktura.multibank.storage.ILoginResponseInteractor
import ru.taltavia.faktura.multibank.storage.IProductInfoInteractor

/**
 * Each dependency is a private read-only property, so it stays fixed for the object's life.
 */
class AndroidPayViewModel(
        private val androidPayInteractor: IAndroidPayInteractor,
        private val cardInteractor: ICardInteractor,
        private val productInfoInteractor: IProductInfoInteractor,
        private val loginResponseInteractor: ILoginResponseInteractor,
        private val currentScreenTagInteractor: ICurrentScreenTagInteractor,
        private val eventUpdateFinanceInteractor: IEventUpdateFinanceInteractor
) : IAndroidPayViewModel
