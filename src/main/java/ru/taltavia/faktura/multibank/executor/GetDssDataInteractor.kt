package ru.taltavia.faktura.multibank.executor

import ru.taltavia.faktura.multibank.storage.IDssOperationHistoryListInteractor
import ru.taltavia.faktura.multibank.storage.IDssOperationListInteractor
import ru.taltavia.faktura.multibank.storage.IDssUserInteractor

class GetDssDataInteractor(
        private val dssUserInteractor: IDssUserInteractor,
        private val dssOperationListInteractor: IDssOperationListInteractor,
        private val dssOperationHistoryListInteractor: IDssOperationHistoryListInteractor
) : IGetDssDataInteractor {

    override fun execute() {
        // The operations and the history of the stored user come from the CryptoPro MyDSS SDK,
        // which is only a stand-in so far. Until it is wired in, nothing is fetched here.
    }
}
