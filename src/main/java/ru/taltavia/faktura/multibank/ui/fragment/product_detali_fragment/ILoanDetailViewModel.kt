package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment

import ru.taltavia.faktura.multibank.model.Loan

interface ILoanDetailViewModel {
    /**
     * The loan the detail screen shows.
     */
    var loan: Loan?
}
