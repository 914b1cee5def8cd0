/*
 * Contract for the signing success screen: a name and the document, both as LiveData.
 */
package ru.taltavia.faktura.multibank.ui.fragment.signed_documents.success_sign_document_fragment

import androidx.lifecycle.LiveData

import ru.taltavia.faktura.multibank.model.DocToSign

interface ISignDocumentSuccessFragmentViewModel {
    fun nameData(): LiveData<String>
    fun documentToSignData(): LiveData<DocToSign>
}
