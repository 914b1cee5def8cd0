/*
 * Contract for signing one document. It provides the document, its MyDSS operation and the approve
 * request as LiveData, along with progress, network state, errors, success and the reloaded
 * document list. Its calls sign with a code, record the checked options and confirm the operation.
 */
package ru.taltavia.faktura.multibank.ui.fragment.signed_documents.sign_document_fragment

import androidx.lifecycle.LiveData

import ru.cryptopro.mydss.sdk.v2.DSSOperation
import ru.cryptopro.mydss.sdk.v2.DSSOperationsManager
import ru.taltavia.faktura.multibank.model.DocToSign
import ru.taltavia.faktura.network.exception.CustomRequestException

interface ISignDocumentFragmentViewModel {
    fun documentToSignData(): LiveData<DocToSign>
    fun signDocument(code: String?)
    fun success()
    fun customErrorData(): LiveData<CustomRequestException>
    fun progressData(): LiveData<Boolean>
    fun networkData(): LiveData<Boolean>
    fun successData(): LiveData<Unit>
    fun updateSelectedOption(options: List<DocToSign.OptionToConfirm>)
    fun confirmOperation()
    fun confirmOperationData(): LiveData<DSSOperationsManager.ApproveRequest>
    fun dssOperationData(): LiveData<DSSOperation>
    fun updateDssData()
    fun documentsToSignListData(): LiveData<ArrayList<DocToSign>>
    fun documentsListResponse(): LiveData<Unit>
}
