/*
 * Implements IFpsInstallBankFragmentViewModel with a class that has no body. It only keeps the
 * bank list, default payee bank and selected bank name interactors passed to its constructor as
 * private properties.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.install_bank_fragment

import ru.taltavia.faktura.multibank.storage.IBankListInteractor
import ru.taltavia.faktura.multibank.storage.IDefaultPayeeBank
import ru.taltavia.faktura.multibank.storage.ISelectedBankNameInteractor

class FpsInstallBankFragmentViewModel(
        private val bankListInteractor: IBankListInteractor,
        private val defaultPayeeBank: IDefaultPayeeBank,
        private val selectedBankNameInteractor: ISelectedBankNameInteractor
) : IFpsInstallBankFragmentViewModel
