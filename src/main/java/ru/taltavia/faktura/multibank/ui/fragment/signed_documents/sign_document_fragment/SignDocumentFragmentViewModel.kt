/*
 * Backs the document signing screen by wrapping stored data streams and its own private subjects
 * into LiveData, and by running the request that reloads the list of documents to sign.
 * signDocument and success both push a signal into event, and documentsListResponse turns each
 * signal into a request for the selected bank. The request's outcome fans out to the other
 * subjects: success, customError, networkError and progress, which the screen observes separately.
 * confirmOperation passes the stored DSS user and operation to the SDK and forwards the resulting
 * ApproveRequest to confirmOperationData observers. documentsListResponse must be observed before
 * signals are sent, because PublishSubject drops values that reach it with no subscriber.
 */
package ru.taltavia.faktura.multibank.ui.fragment.signed_documents.sign_document_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import ru.cryptopro.mydss.sdk.v2.DSSOperation
import ru.cryptopro.mydss.sdk.v2.DSSOperationsManager
import ru.cryptopro.mydss.sdk.v2.utils.DSSApproveRequestNetworkCallback
import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.executor.IGetDssDataInteractor
import ru.taltavia.faktura.multibank.model.DocToSign
import ru.taltavia.faktura.multibank.model.DocsToSign
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.storage.IDocToSignListInteractor
import ru.taltavia.faktura.multibank.storage.IDocumentToSignInteractor
import ru.taltavia.faktura.multibank.storage.IDssOperationInteractor
import ru.taltavia.faktura.multibank.storage.IDssUserInteractor
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.utils.FakturaLog

class SignDocumentFragmentViewModel(
        private val documentToSignInteractor: IDocumentToSignInteractor,
        private val docToSignListInteractor: IDocToSignListInteractor,
        private val dssUserInteractor: IDssUserInteractor,
        private val dssOperationInteractor: IDssOperationInteractor,
        private val getDssDataInteractor: IGetDssDataInteractor
) : ISignDocumentFragmentViewModel {

    /**
     * Trigger for the list request in documentsListResponse; it carries no data, only the moment
     * to reload.
     */
    private val event = PublishSubject.create<Unit>()
    private val success = PublishSubject.create<Unit>()
    /**
     * BehaviorSubject replays the last list it received to each new subscriber, unlike the
     * PublishSubjects around it.
     */
    private val selectedOptions = BehaviorSubject.create<List<DocToSign.OptionToConfirm>>()
    /**
     * Keeps no ApproveRequest: a later opening of the sign screen must not handle an old one.
     */
    private val confirmOperation = PublishSubject.create<DSSOperationsManager.ApproveRequest>()
    private val otpCode = PublishSubject.create<String>()
    private val customError = PublishSubject.create<CustomRequestException>()
    /**
     * Set to true when a reload is triggered and to false once the response is handled or the
     * request fails.
     */
    private val progress = PublishSubject.create<Boolean>()
    /**
     * Emits true only from the request's error path, so observers see a failed request but never
     * an explicit recovery.
     */
    private val networkError = PublishSubject.create<Boolean>()

    /**
     * Each call wraps the stored stream in a new LiveData; LATEST keeps only the newest document
     * if the observer falls behind.
     */
    override fun documentToSignData(): LiveData<DocToSign> {
        return LiveDataReactiveStreams.fromPublisher(documentToSignInteractor.get().toFlowable(BackpressureStrategy.LATEST))
    }

    /**
     * Progress is raised before event fires so the spinner is on before the request starts, and
     * the response handler lowers it again.
     */
    override fun signDocument(code: String?) {
        otpCode.onNext(code ?: "")
        progress.onNext(true)
        event.onNext(Unit)
    }

    /**
     * Starts the same list reload as signDocument, but pushes no code.
     */
    override fun success() {
        event.onNext(Unit)
        progress.onNext(true)
    }

    override fun customErrorData(): LiveData<CustomRequestException> {
        return LiveDataReactiveStreams.fromPublisher(customError.toFlowable(BackpressureStrategy.LATEST))
    }

    override fun progressData(): LiveData<Boolean> {
        return LiveDataReactiveStreams.fromPublisher(progress.toFlowable(BackpressureStrategy.LATEST))
    }

    override fun networkData(): LiveData<Boolean> {
        return LiveDataReactiveStreams.fromPublisher(networkError.toFlowable(BackpressureStrategy.LATEST))
    }

    override fun successData(): LiveData<Unit> {
        return LiveDataReactiveStreams.fromPublisher(success.toFlowable(BackpressureStrategy.LATEST))
    }

    override fun updateSelectedOption(options: List<DocToSign.OptionToConfirm>) {
        selectedOptions.onNext(options)
    }

    /**
     * Reads the current user and operation values at call time. Both callbacks forward to the same
     * stream, so observers get the ApproveRequest whether the SDK reports success or error, and a
     * null request is silently dropped.
     */
    override fun confirmOperation() {
        DSSOperationsManager.confirmOperation(
                dssUserInteractor.value(),
                dssOperationInteractor.value(),
                DSSOperationsManager.SignMode.Online,
                false,
                false,
                object : DSSApproveRequestNetworkCallback {
                    override fun error(approveRequest: DSSOperationsManager.ApproveRequest?) {
                        approveRequest?.also { confirmOperation.onNext(it) }
                    }

                    override fun success(approveRequest: DSSOperationsManager.ApproveRequest?) {
                        approveRequest?.also { confirmOperation.onNext(it) }
                    }
                }
        )
    }

    override fun confirmOperationData(): LiveData<DSSOperationsManager.ApproveRequest> {
        return LiveDataReactiveStreams.fromPublisher(confirmOperation.toFlowable(BackpressureStrategy.LATEST))
    }

    override fun dssOperationData(): LiveData<DSSOperation> {
        return LiveDataReactiveStreams.fromPublisher(dssOperationInteractor.get().toFlowable(BackpressureStrategy.LATEST))
    }

    override fun updateDssData() {
        getDssDataInteractor.execute()
    }

    override fun documentsToSignListData(): LiveData<ArrayList<DocToSign>> {
        return LiveDataReactiveStreams.fromPublisher(docToSignListInteractor.get().toFlowable(BackpressureStrategy.LATEST))
    }

    /**
     * switchMap drops any request still in flight when a new signal arrives, so only the latest
     * response is handled. The returned LiveData emits Unit once for each handled response,
     * whether it succeeded or failed.
     */
    override fun documentsListResponse(): LiveData<Unit> {
        val observable = event
                .switchMap {
                    // Parameters are built per signal, so the bank selected at trigger time is
                    // used rather than the one selected when the chain was created.
                    val params = ApiProvider.generateCommonInfo()
                    params.put("bankId", BanksHelper.getSelectedBankId().toString())
                    // Request errors end the progress and show the no-network dialog, then are
                    // swallowed so the event stream stays alive
                    ApiProvider.get().getDocsToSign(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError {
                                progress.onNext(false)
                                networkError.onNext(true)
                            }
                            .onErrorResumeNext(Observable.empty())
                            .map {
                                // A resultCode of 0 means the object is treated as DocsToSign: its
                                // documents replace the stored list and success fires. Any other
                                // code goes through ErrorHandler instead.
                                if (it.resultCode == 0) {
                                    val docsList = it.`object` as DocsToSign
                                    docToSignListInteractor.update(docsList.documents)
                                    success.onNext(Unit)
                                } else {
                                    // Only a thrown CustomRequestException reaches customError; if
                                    // processErrors returns normally, no error is shown, but
                                    // progress is still lowered below.
                                    try {
                                        ErrorHandler.processErrors(it.raw)
                                    } catch (e: CustomRequestException) {
                                        FakturaLog.d("OkHttp", "DocumentsForSignFragmentViewModel " + e.message)
                                        customError.onNext(e)
                                    }
                                }
                                // Runs after both branches, so every handled response ends the
                                // progress state.
                                progress.onNext(false)
                            }
                }
        // The chain is subscribed only while the LiveData has an active observer; signals sent
        // before that are lost.
        return LiveDataReactiveStreams.fromPublisher(observable.toFlowable(BackpressureStrategy.LATEST))
    }
}
