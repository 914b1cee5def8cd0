/*
 * Holds the document view and can-revoke interactors as private constructor properties, and
 * declares no members of its own.
 */
package ru.taltavia.faktura.multibank.ui.fragment.vcard_issue_doc_fragment

import ru.taltavia.faktura.multibank.storage.ICanRevokeInteractor
import ru.taltavia.faktura.multibank.storage.IDocViewInteractor

class VCardIssueDocFragmentViewModel(
        private val docViewInteractor: IDocViewInteractor,
        private val canRevokeInteractor: ICanRevokeInteractor
) : IVCardIssueDocFragmentViewModel
