/*
 * Keeps the bonus balance, bonus total and card interactors given to its constructor as private
 * properties, and declares no members of its own.
 */
package ru.taltavia.faktura.multibank.ui.fragment.transfer_inner_fragment

import ru.taltavia.faktura.multibank.storage.IBonusBalanceInteractor
import ru.taltavia.faktura.multibank.storage.IBonusTotalInteractor
import ru.taltavia.faktura.multibank.storage.ICardInteractor

class TransferInnerViewModel(
        private val bonusBalanceInteractor: IBonusBalanceInteractor,
        private val bonusTotalInteractor: IBonusTotalInteractor,
        private val cardInteractor: ICardInteractor
) : ITransferInnerViewModel
