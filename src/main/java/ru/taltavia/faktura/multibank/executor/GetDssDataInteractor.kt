/*
 * Refreshes the stored DSS operation list and history list from the MyDSS SDK through execute, for
 * the user kept in storage.
 */
package ru.taltavia.faktura.multibank.executor

import ru.cryptopro.mydss.sdk.v2.DSSOperationsHistory
import ru.cryptopro.mydss.sdk.v2.DSSOperationsManager
import ru.taltavia.faktura.multibank.storage.IDssOperationHistoryListInteractor
import ru.taltavia.faktura.multibank.storage.IDssOperationListInteractor
import ru.taltavia.faktura.multibank.storage.IDssUserInteractor

class GetDssDataInteractor(
        private val dssUserInteractor: IDssUserInteractor,
        private val dssOperationListInteractor: IDssOperationListInteractor,
        private val dssOperationHistoryListInteractor: IDssOperationHistoryListInteractor
) : IGetDssDataInteractor {

    /**
     * The operations waiting for the stored user and the user's history, from the MyDSS SDK.
     */
    override fun execute() {
        // The user is read once, so both SDK calls below ask about the same user.
        val user = dssUserInteractor.value()
        // Wrapped in a new ArrayList before storing, so the stored list is separate from the
        // collection the SDK returned.
        dssOperationListInteractor.update(ArrayList(DSSOperationsManager.getOperations(user)))
        dssOperationHistoryListInteractor.update(ArrayList(DSSOperationsHistory.getHistory(user)))
    }
}
