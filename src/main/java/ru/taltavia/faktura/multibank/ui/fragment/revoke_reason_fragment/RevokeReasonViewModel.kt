/*
 * Holds the document view and revoke info interactors, with no members of its own beyond them.
 */
package ru.taltavia.faktura.multibank.ui.fragment.revoke_reason_fragment

import ru.taltavia.faktura.multibank.storage.IDocViewInteractor
import ru.taltavia.faktura.multibank.storage.IRevokeInfoInteractor

class RevokeReasonViewModel(
        private val docViewInteractor: IDocViewInteractor,
        private val revokeInfoInteractor: IRevokeInfoInteractor
) : IRevokeReasonViewModel
