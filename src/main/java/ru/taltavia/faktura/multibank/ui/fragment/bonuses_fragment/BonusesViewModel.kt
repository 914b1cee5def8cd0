/*
 * Implements IBonusesViewModel over an injected IBonusTotalInteractor; it declares no members.
 */
package ru.taltavia.faktura.multibank.ui.fragment.bonuses_fragment

import ru.taltavia.faktura.multibank.storage.IBonusTotalInteractor

class BonusesViewModel(private val bonusTotalInteractor: IBonusTotalInteractor) : IBonusesViewModel
