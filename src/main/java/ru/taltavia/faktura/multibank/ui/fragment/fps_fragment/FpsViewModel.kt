/*
 * Implements IFpsViewModel. The class has no body: its bank, bank-list, finances-page and
 * default-payee-bank interactors are private constructor properties.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_fragment

import ru.taltavia.faktura.multibank.storage.IBankInteractor
import ru.taltavia.faktura.multibank.storage.IBankListInteractor
import ru.taltavia.faktura.multibank.storage.IDefaultPayeeBank
import ru.taltavia.faktura.multibank.storage.IGetMyFinancesPageInteractor

class FpsViewModel(
        private val bankInteractor: IBankInteractor,
        private val bankListInteractor: IBankListInteractor,
        private val getMyFinancesPageInteractor: IGetMyFinancesPageInteractor,
        private val defaultPayeeBank: IDefaultPayeeBank
) : IFpsViewModel
