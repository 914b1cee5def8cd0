/*
 * Keeps the detail screen's loan in the product info interactor rather than in a field, so whoever
 * reads that interactor sees the same loan.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment

import ru.taltavia.faktura.multibank.model.Loan
import ru.taltavia.faktura.multibank.storage.IAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IEventUpdateFinanceInteractor
import ru.taltavia.faktura.multibank.storage.IProductInfoInteractor

class LoanDetailViewModel(
        private val productInfoInteractor: IProductInfoInteractor,
        private val accountListInteractor: IAccountListInteractor,
        private val eventUpdateFinanceInteractor: IEventUpdateFinanceInteractor
) : ILoanDetailViewModel {
    /**
     * No backing field: reads and writes go straight to productInfoInteractor.
     */
    override var loan: Loan?
        get() = productInfoInteractor.loan
        set(value) {
            productInfoInteractor.loan = value
        }
}
