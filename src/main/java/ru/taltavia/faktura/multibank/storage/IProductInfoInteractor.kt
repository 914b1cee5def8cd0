package ru.taltavia.faktura.multibank.storage

import ru.taltavia.faktura.multibank.model.Loan

/**
 * The product whose detail screen is open.
 */
interface IProductInfoInteractor {
    var loan: Loan?
}
