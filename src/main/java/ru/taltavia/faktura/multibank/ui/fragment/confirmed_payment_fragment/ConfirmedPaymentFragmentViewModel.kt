/*
 * Implements IConfirmedPaymentFragmentViewModel. The class has no body: its payment-for-services,
 * notes and finance-update-event interactors are held only as private constructor properties.
 */
package ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment

import ru.taltavia.faktura.multibank.storage.IEventUpdateFinanceInteractor
import ru.taltavia.faktura.multibank.storage.INotesInteractor
import ru.taltavia.faktura.multibank.storage.IPaymentForServicesInteractor

class ConfirmedPaymentFragmentViewModel(
        private val paymentForServicesInteractor: IPaymentForServicesInteractor,
        private val notesInteractor: INotesInteractor,
        private val eventUpdateFinanceInteractor: IEventUpdateFinanceInteractor
) : IConfirmedPaymentFragmentViewModel
