package ru.taltavia.faktura.multibank.ui.fragment.product_showcase

/**
 * Products the showcase offers to open.
 */
enum class ProductToOpen {
    OPEN_ACCOUNT,
    OPEN_DEPOSIT,
    OPEN_LOAN,
    OPEN_IPOTEKA,
    LOAN_REFINANCE,
    OPEN_BROKER_ACCOUNT,
    TAX_DEDUCTION
}
