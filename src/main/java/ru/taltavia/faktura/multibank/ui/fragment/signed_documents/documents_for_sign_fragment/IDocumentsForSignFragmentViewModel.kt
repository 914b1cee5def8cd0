/*
 * Contract for the screen that lists documents to sign. It provides LiveData for the bank
 * documents, the login, MyDSS operations and their history, progress and errors. It also has calls
 * that load the list, refresh the DSS data and store the chosen document, operation or DSS user.
 */
package ru.taltavia.faktura.multibank.ui.fragment.signed_documents.documents_for_sign_fragment

import androidx.lifecycle.LiveData
import ru.cryptopro.mydss.sdk.v2.DSSOperation
import ru.cryptopro.mydss.sdk.v2.DSSOperationsHistory
import ru.cryptopro.mydss.sdk.v2.DSSUser
import ru.taltavia.faktura.multibank.model.DocToSign
import ru.taltavia.faktura.network.exception.CustomRequestException

interface IDocumentsForSignFragmentViewModel {
    fun documentsToSignData(): LiveData<ArrayList<DocToSign>?>
    fun loginData(): LiveData<String?>
    fun updateDocumentToSign(docToSign: DocToSign)
    fun updateDssUser(dssUser: DSSUser?)
    fun updateDssOperation(operation: DSSOperation)
    fun dssOperationsData(): LiveData<ArrayList<DSSOperation>?>
    fun dssOperationsHistoryData(): LiveData<ArrayList<DSSOperationsHistory.AuditRecord>?>
    fun updateDssData()
    fun documentsListResponse(): LiveData<Unit>
    fun getDocumentsForSignList()
    fun customErrorData(): LiveData<CustomRequestException>
    fun progressData(): LiveData<Boolean>
}
