/*
 * Stores eleven interactors received in its constructor as private read-only properties. It
 * implements IMainActivityViewModel, an interface with no members, so it has nothing else to
 * provide.
 */
package ru.taltavia.faktura.multibank.ui.activity

import ru.taltavia.faktura.multibank.executor.IClearDataInteractor
import ru.taltavia.faktura.multibank.executor.IGetTokenForInvestInteractor
import ru.taltavia.faktura.multibank.storage.IAndroidPayInteractor
import ru.taltavia.faktura.multibank.storage.IAuthBarVisibilityInteractor
import ru.taltavia.faktura.multibank.storage.ICurrentScreenTagInteractor
import ru.taltavia.faktura.multibank.storage.IEventUpdateFinanceInteractor
import ru.taltavia.faktura.multibank.storage.IFingerprintOnDisplayInteractor
import ru.taltavia.faktura.multibank.storage.ILoggedInteractor
import ru.taltavia.faktura.multibank.storage.ILoginResponseInteractor
import ru.taltavia.faktura.multibank.storage.INavigationBarVisibilityInterator
import ru.taltavia.faktura.multibank.storage.INewToolbarVisibilityInteractor

/**
 * Each parameter is typed by its interface, so any implementation can be passed in. None of them
 * has a default value, so the creator must supply all eleven, either positionally in this order or
 * by name.
 */
class MainActivityViewModel(
        private val navigationBarVisibilityInterator: INavigationBarVisibilityInterator,
        private val newToolbarVisibilityInteractor: INewToolbarVisibilityInteractor,
        private val authBarVisibilityInteractor: IAuthBarVisibilityInteractor,
        private val currentScreenTagInteractor: ICurrentScreenTagInteractor,
        private val loggedInteractor: ILoggedInteractor,
        private val loginResponseInteractor: ILoginResponseInteractor,
        private val clearDataInteractor: IClearDataInteractor,
        private val eventUpdateFinanceInteractor: IEventUpdateFinanceInteractor,
        private val getTokenForInvestInteractor: IGetTokenForInvestInteractor,
        private val fingerprintOnDisplayInteractor: IFingerprintOnDisplayInteractor,
        private val androidPayInteractor: IAndroidPayInteractor
) : IMainActivityViewModel
