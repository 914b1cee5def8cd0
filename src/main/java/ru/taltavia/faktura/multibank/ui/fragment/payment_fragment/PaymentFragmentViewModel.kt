/*
 * Implements IPaymentFragmentViewModel, which declares no members, so the class has no body. It
 * holds six interactors as private properties: services payment, account list, card, notes, rate
 * scenario and finance-update event.
 */
package ru.taltavia.faktura.multibank.ui.fragment.payment_fragment

import ru.taltavia.faktura.multibank.storage.IAccountListInteractor
import ru.taltavia.faktura.multibank.storage.ICardInteractor
import ru.taltavia.faktura.multibank.storage.IEventUpdateFinanceInteractor
import ru.taltavia.faktura.multibank.storage.INotesInteractor
import ru.taltavia.faktura.multibank.storage.IPaymentForServicesInteractor
import ru.taltavia.faktura.multibank.storage.IRightScenarioRateInteractor

/**
 * Whatever creates this class must supply all six interactors.
 */
class PaymentFragmentViewModel(
        private val paymentForServicesInteractor: IPaymentForServicesInteractor,
        private val accountListInteractor: IAccountListInteractor,
        private val cardInteractor: ICardInteractor,
        private val notesInteractor: INotesInteractor,
        private val rightScenarioRateInteractor: IRightScenarioRateInteractor,
        private val eventUpdateFinanceInteractor: IEventUpdateFinanceInteractor
) : IPaymentFragmentViewModel
