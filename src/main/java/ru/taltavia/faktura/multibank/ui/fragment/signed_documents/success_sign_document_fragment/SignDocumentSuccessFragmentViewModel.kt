/*
 * Feeds the success screen with its title and the stored document to sign. The title is the file
 * name of the stored document or the caption of the stored DSS operation, whichever arrived most
 * recently.
 */
package ru.taltavia.faktura.multibank.ui.fragment.signed_documents.success_sign_document_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

import ru.taltavia.faktura.multibank.model.DocToSign
import ru.taltavia.faktura.multibank.storage.IDocumentToSignInteractor
import ru.taltavia.faktura.multibank.storage.IDssOperationInteractor

class SignDocumentSuccessFragmentViewModel(
        private val documentToSignInteractor: IDocumentToSignInteractor,
        private val dssOperationInteractor: IDssOperationInteractor

) : ISignDocumentSuccessFragmentViewModel {

    /**
     * merge interleaves both sources, so a later emission from either one overwrites the text. An
     * operation with no caption shows an empty title.
     */
    override fun nameData(): LiveData<String> {
        val observable = Observable.merge(
                        documentToSignInteractor.get().map { it.fileName },
                        dssOperationInteractor.get().map { it.description?.caption ?: "" }
        )
        return LiveDataReactiveStreams.fromPublisher(observable.toFlowable(BackpressureStrategy.LATEST))
    }

    /**
     * Reads the same stored document stream as the signing screen, so both screens see the same
     * document.
     */
    override fun documentToSignData(): LiveData<DocToSign> {
        return LiveDataReactiveStreams.fromPublisher(documentToSignInteractor.get().toFlowable(BackpressureStrategy.LATEST))
    }
}
