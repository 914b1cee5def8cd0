/*
 * Implements ICardDetailViewModel. The class has no body: its bonus balance, bonus total, card and
 * product-info interactors are held as private constructor properties.
 */
package ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment

import ru.taltavia.faktura.multibank.storage.IBonusBalanceInteractor
import ru.taltavia.faktura.multibank.storage.IBonusTotalInteractor
import ru.taltavia.faktura.multibank.storage.ICardInteractor
import ru.taltavia.faktura.multibank.storage.IProductInfoInteractor

class CardDetailViewModel(
        private val bonusBalanceInteractor: IBonusBalanceInteractor,
        private val bonusTotalInteractor: IBonusTotalInteractor,
        private val cardInteractor: ICardInteractor,
        private val productInfoInteractor: IProductInfoInteractor
) : ICardDetailViewModel
