/*
 * Implements ILoanEarlyRepaymentDocFragmentViewModel with a class that has no body. It keeps four
 * interactors as private properties: doc view, product info, can-revoke and revoke info. Whatever
 * creates it must supply all four.
 */
package ru.taltavia.faktura.multibank.ui.fragment.loan_early_repayment_doc_fragment

import ru.taltavia.faktura.multibank.storage.ICanRevokeInteractor
import ru.taltavia.faktura.multibank.storage.IDocViewInteractor
import ru.taltavia.faktura.multibank.storage.IProductInfoInteractor
import ru.taltavia.faktura.multibank.storage.IRevokeInfoInteractor

class LoanEarlyRepaymentDocFragmentViewModel(
        private val docViewInteractor: IDocViewInteractor,
        private val productInfoInteractor: IProductInfoInteractor,
        private val canRevokeInteractor: ICanRevokeInteractor,
        private val revokeInfoInteractor: IRevokeInfoInteractor
) : ILoanEarlyRepaymentDocFragmentViewModel
