/*
 * Implements the memberless IGetMyFinancesPageInteractor and holds no state.
 */
package ru.taltavia.faktura.multibank.storage

class GetMyFinancesPageInteractor : IGetMyFinancesPageInteractor
