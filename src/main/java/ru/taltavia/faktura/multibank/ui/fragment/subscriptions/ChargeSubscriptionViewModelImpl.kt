/*
 * Holds the account list, card, payment-for-services and finance-update interactors, and declares
 * no members beyond these constructor properties.
 */
package ru.taltavia.faktura.multibank.ui.fragment.subscriptions

import ru.taltavia.faktura.multibank.storage.IAccountListInteractor
import ru.taltavia.faktura.multibank.storage.ICardInteractor
import ru.taltavia.faktura.multibank.storage.IEventUpdateFinanceInteractor
import ru.taltavia.faktura.multibank.storage.IPaymentForServicesInteractor

class ChargeSubscriptionViewModelImpl(
        private val accountListInteractor: IAccountListInteractor,
        private val cardInteractor: ICardInteractor,
        private val paymentForServicesInteractor: IPaymentForServicesInteractor,
        private val eventUpdateFinanceInteractor: IEventUpdateFinanceInteractor
) : IChargeSubscriptionViewModel
