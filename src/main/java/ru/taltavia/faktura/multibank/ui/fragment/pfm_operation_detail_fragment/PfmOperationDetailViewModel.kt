/*
 * Holds the interactors for the operation, for whether it can be revoked and for its revoke info,
 * and adds no members of its own to the interface it implements.
 */
package ru.taltavia.faktura.multibank.ui.fragment.pfm_operation_detail_fragment

import ru.taltavia.faktura.multibank.storage.ICanRevokeInteractor
import ru.taltavia.faktura.multibank.storage.IPfmOperationInteractor
import ru.taltavia.faktura.multibank.storage.IRevokeInfoInteractor

class PfmOperationDetailViewModel(
        private val pfmOperationInteractor: IPfmOperationInteractor,
        private val canRevokeInteractor: ICanRevokeInteractor,
        private val revokeInfoInteractor: IRevokeInfoInteractor
) : IPfmOperationDetailViewModel
