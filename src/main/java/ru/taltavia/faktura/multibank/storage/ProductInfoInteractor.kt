/*
 * Holds one Loan in a read-write property that stays null until assigned.
 */
package ru.taltavia.faktura.multibank.storage

import ru.taltavia.faktura.multibank.model.Loan

class ProductInfoInteractor : IProductInfoInteractor {
    override var loan: Loan? = null
}
