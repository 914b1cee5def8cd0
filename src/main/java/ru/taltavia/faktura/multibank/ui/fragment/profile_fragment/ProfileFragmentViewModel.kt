/*
 * Counts bank documents and MyDSS operations waiting for a signature by combining the two list
 * interactors' streams. The count is exposed as LiveData.
 */
package ru.taltavia.faktura.multibank.ui.fragment.profile_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import ru.cryptopro.mydss.sdk.v2.DSSOperation
import ru.taltavia.faktura.multibank.model.DocToSign
import ru.taltavia.faktura.multibank.storage.IDocToSignListInteractor
import ru.taltavia.faktura.multibank.storage.IDssOperationListInteractor
import ru.taltavia.faktura.multibank.storage.IDssUserInteractor

class ProfileFragmentViewModel(
        private val docToSignListInteractor: IDocToSignListInteractor,
        private val dssOperationListInteractor: IDssOperationListInteractor,
        private val dssUserInteractor: IDssUserInteractor
) : IProfileFragmentViewModel {

    /**
     * Bank documents and MyDSS operations waiting for a signature, counted from what the documents
     * screen has loaded; a list not loaded yet counts as empty.
     */
    override fun numberDocumentsToSignData(): LiveData<Int?> {
        // combineLatest emits only after both sources have emitted once, and startWith gives each
        // source an empty list first, so a count exists at once. For example, it is 0 before
        // anything loads, then 2 when two NEED_TO_SIGN documents arrive while the operation list
        // is still empty. Documents count only with one of the two statuses; every operation
        // counts.
        val observable = Observable.combineLatest(
                docToSignListInteractor.get().startWith(ArrayList<DocToSign>()),
                dssOperationListInteractor.get().startWith(ArrayList<DSSOperation>()),
                BiFunction { documents: ArrayList<DocToSign>, operations: ArrayList<DSSOperation> ->
                    documents.count { it.status.code == DocToSign.Status.DocToSignStatus.NEED_TO_SIGN
                            || it.status.code == DocToSign.Status.DocToSignStatus.WARNING_SIGN } + operations.size
                })
        // LATEST keeps only the newest count if the observer falls behind. The stream is
        // subscribed only while the LiveData has active observers.
        return LiveDataReactiveStreams.fromPublisher(observable.toFlowable(BackpressureStrategy.LATEST))
    }
}
