/*
 * Holds interactors for search results, payment search results, payments for services and the
 * my-finances page, and declares no members of its own.
 */
package ru.taltavia.faktura.multibank.ui.fragment.search_fragment

import ru.taltavia.faktura.multibank.storage.IGetMyFinancesPageInteractor
import ru.taltavia.faktura.multibank.storage.IPaymentForServicesInteractor
import ru.taltavia.faktura.multibank.storage.ISearchPaymentsResultInteractor
import ru.taltavia.faktura.multibank.storage.ISearchResultListInteractor

class SearchFragmentViewModel(
        private val searchResultListInteractor: ISearchResultListInteractor,
        private val searchPaymentsResultInteractor: ISearchPaymentsResultInteractor,
        private val paymentForServicesInteractor: IPaymentForServicesInteractor,
        private val getMyFinancesPageInteractor: IGetMyFinancesPageInteractor
) : ISearchFragmentViewModel
