/*
 * Holds six interactors as private constructor properties: Npd login info, login value, login
 * response, navigation bar and new toolbar visibility, and the account list. It implements
 * ISelfEmployedWebViewFragmentViewModel and declares no members of its own.
 */
package ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.self_employed

import ru.taltavia.faktura.multibank.storage.IAccountListInteractor
import ru.taltavia.faktura.multibank.storage.ILoginResponseInteractor
import ru.taltavia.faktura.multibank.storage.ILoginValueInteractor
import ru.taltavia.faktura.multibank.storage.INavigationBarVisibilityInterator
import ru.taltavia.faktura.multibank.storage.INewToolbarVisibilityInteractor
import ru.taltavia.faktura.multibank.storage.INpdLoginInfoInteractor

class SelfEmployedWebViewFragmentViewModel(
        private val npdLoginInfoInteractor: INpdLoginInfoInteractor,
        private val loginValueInteractor: ILoginValueInteractor,
        private val loginResponseInteractor: ILoginResponseInteractor,
        private val navigationBarVisibilityInterator: INavigationBarVisibilityInterator,
        private val newToolbarVisibilityInteractor: INewToolbarVisibilityInteractor,
        private val accountListInteractor: IAccountListInteractor
) : ISelfEmployedWebViewFragmentViewModel
