/*
 * Backs the documents-to-sign screen: it exposes stored lists of documents, DSS operations and
 * history, plus the login, as LiveData built from the interactors' streams. It records which
 * single document or operation the user picked in the matching interactor. Loading documents from
 * the server is driven by three PublishSubjects. getDocumentsForSignList pushes a trigger into
 * event. The stream from documentsListResponse turns that trigger into a request and writes the
 * result, errors and progress back through the other subjects. A PublishSubject does not replay,
 * so a trigger only starts a request if the LiveData from documentsListResponse is being observed
 * at that moment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.signed_documents.documents_for_sign_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import ru.cryptopro.mydss.sdk.v2.DSSOperation
import ru.cryptopro.mydss.sdk.v2.DSSOperationsHistory
import ru.cryptopro.mydss.sdk.v2.DSSUser
import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.executor.IGetDssDataInteractor
import ru.taltavia.faktura.multibank.model.DocToSign
import ru.taltavia.faktura.multibank.model.DocsToSign
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.storage.IDocToSignListInteractor
import ru.taltavia.faktura.multibank.storage.IDocumentToSignInteractor
import ru.taltavia.faktura.multibank.storage.IDssOperationHistoryListInteractor
import ru.taltavia.faktura.multibank.storage.IDssOperationInteractor
import ru.taltavia.faktura.multibank.storage.IDssOperationListInteractor
import ru.taltavia.faktura.multibank.storage.IDssUserInteractor
import ru.taltavia.faktura.multibank.storage.ILoginValueInteractor
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.utils.FakturaLog

/**
 * Экран Документы на подпись
 */
class DocumentsForSignFragmentViewModel(private val docToSignListInteractor: IDocToSignListInteractor,
                                        private val loginValueInteractor: ILoginValueInteractor,
                                        private val documentToSignInteractor: IDocumentToSignInteractor,
                                        private val dssUserInteractor: IDssUserInteractor,
                                        private val dssOperationInteractor: IDssOperationInteractor,
                                        private val dssOperationListInteractor: IDssOperationListInteractor,
                                        private val dssOperationHistoryListInteractor: IDssOperationHistoryListInteractor,
                                        private val getDssDataInteractor: IGetDssDataInteractor) : IDocumentsForSignFragmentViewModel {
    /**
     * Триггер на запрос списка документов на подпись
     */
    private var event = PublishSubject.create<Unit>()

    /**
     * Прогресс загрузки данных на сервере
     */
    private var progress = PublishSubject.create<Boolean>()

    /**
     * Ошибка полученная в ответ на запрос
     */
    private var customError = PublishSubject.create<CustomRequestException>()

    /**
     * Список документов для подписи
     * @return LiveData
     */
    override fun documentsToSignData(): LiveData<ArrayList<DocToSign>?> {
        // Every call builds a new LiveData, which subscribes to the interactor only while it has
        // an active observer. LATEST keeps only the newest list if the consumer falls behind.
        return LiveDataReactiveStreams.fromPublisher(docToSignListInteractor
                .get()
                .toFlowable(BackpressureStrategy.LATEST))
    }

    /**
     * Данные логина пользователя
     * @return LiveData
     */
    override fun loginData(): LiveData<String?> {
        return LiveDataReactiveStreams.fromPublisher(loginValueInteractor
                .get()
                .toFlowable(BackpressureStrategy.LATEST))
    }

    /**
     * Обновляет документ для подписи
     * @param docToSign Документ для подписи
     */
    override fun updateDocumentToSign(docToSign: DocToSign) {
        // Choosing a document clears any stored DSS operation. updateDssOperation does the
        // reverse.
        documentToSignInteractor.update(docToSign)
        dssOperationInteractor.clear()
    }

    /**
     * Обновление данных прользователя для сервиса DSS
     */
    override fun updateDssUser(dssUser: DSSUser?) {
        // A null user is ignored, so a stored user is never replaced by null.
        dssUser?.let {
            dssUserInteractor.update(it)
        }
    }

    /**
     * Обновление операции для подписи в сервисе DSS
     * @param operation Операция для подписи
     */
    override fun updateDssOperation(operation: DSSOperation) {
        dssOperationInteractor.update(operation)
        documentToSignInteractor.clear()
    }

    /**
     * Список операций для подписи в сервисе DSS
     * @return LiveData
     */
    override fun dssOperationsData(): LiveData<ArrayList<DSSOperation>?> {
        return LiveDataReactiveStreams.fromPublisher(dssOperationListInteractor
                .get()
                .toFlowable(BackpressureStrategy.LATEST))
    }

    /**
     * История операция для подписи в сервисе DSS
     * @return LiveData
     */
    override fun dssOperationsHistoryData(): LiveData<ArrayList<DSSOperationsHistory.AuditRecord>?> {
        return LiveDataReactiveStreams.fromPublisher(dssOperationHistoryListInteractor
                .get()
                .toFlowable(BackpressureStrategy.LATEST))
    }

    /**
     * Обновление данных сервиса DSS
     */
    override fun updateDssData() {
        getDssDataInteractor.execute()
    }

    /**
     * Получение результата выполнения запроса на список документов для подписи с сервера
     * @return LiveData
     */
    override fun documentsListResponse(): LiveData<Unit> {
        // switchMap drops the subscription to a request still in flight when a new trigger
        // arrives, so only the latest request's result is handled. Each LiveData returned here
        // subscribes to event on its own, so two observed instances would each send a request per
        // trigger.
        return LiveDataReactiveStreams.fromPublisher(event.switchMap {
            val params = ApiProvider.generateCommonInfo()
            // The request is sent for the currently selected bank. The id is added as a string to
            // the common parameters.
            params["bankId"] = BanksHelper.getSelectedBankId().toString()

            ApiProvider.get()
                    .getDocsToSign(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError {
                        // On a failed request, progress is turned off and a fixed-code error is
                        // published for the screen.
                        progress.onNext(false)
                        customError.onNext(CustomRequestException(-101))
                    }
                    .onErrorResumeNext(Observable.empty())
                    .map {
                        // A result code of 0 means success: the response object is cast to
                        // DocsToSign, and its documents replace the stored list.
                        if (it.resultCode == 0) {
                            docToSignListInteractor.update((it.`object` as DocsToSign).documents)
                            // A global flag is set only after a successful load, never on error.
                            FakturaApp.IS_DOCUMENTS_ALREADY_LOAD = true
                        } else {
                            try {
                                // If the error handler throws a CustomRequestException, it is
                                // logged and forwarded to customErrorData instead of breaking the
                                // stream.
                                ErrorHandler.processErrors(it.raw)
                            } catch (e: CustomRequestException) {
                                FakturaLog.d("OkHttp", "DocumentsForSignFragmentViewModel " + e.message)
                                customError.onNext(e)
                            }
                        }

                        // Progress is switched off after both success and error responses. The map
                        // yields Unit, so the returned LiveData emits once for each response
                        // handled.
                        progress.onNext(false)
                    }
        }.toFlowable(BackpressureStrategy.LATEST))
    }

    /**
     * Отправка запроса на получение списка документов для подписи с сервера
     */
    override fun getDocumentsForSignList() {
        // The trigger is sent before progress becomes true. Both emissions are lost unless their
        // LiveData are being observed.
        event.onNext(Unit)
        progress.onNext(true)
    }

    /**
     * Ошибка
     * @return Возвращает объект ошибки
     */
    override fun customErrorData(): LiveData<CustomRequestException> {
        // Only errors emitted while this LiveData is active reach the observer. Earlier errors are
        // not replayed.
        return LiveDataReactiveStreams.fromPublisher(customError.toFlowable(BackpressureStrategy.LATEST))
    }

    /**
     * Выполнение запроса на сервер
     * @return Возвращает true если запрос отправлен, false если запрос ответил
     */
    override fun progressData(): LiveData<Boolean> {
        // True is emitted when a load is requested, and false after a response or failure. Values
        // emitted while nothing observes this LiveData are lost.
        return LiveDataReactiveStreams.fromPublisher(progress
                .toFlowable(BackpressureStrategy.LATEST))
    }
}
