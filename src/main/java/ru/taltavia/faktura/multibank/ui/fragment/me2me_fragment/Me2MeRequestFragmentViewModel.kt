/*
 * Loads the me2me request form and tracks the request being typed. getMe2MeRequestForm posts a
 * form request carrying the selected bank id. The request's parse turns the reply into a form and
 * a bank list, and the listener stores them in the form and bank list interactors. The form, its
 * information block and the chosen bank are read back from interactors as LiveData. Amount and
 * message live in replaying subjects that onDestroy empties, and the button state combines the
 * chosen bank with the typed amount.
 */
package ru.taltavia.faktura.multibank.ui.fragment.me2me_fragment

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import org.json.JSONObject

import ru.taltavia.faktura.multibank.api.datadroid.RequestManager
import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser
import ru.taltavia.faktura.multibank.api.datadroid.request.Request
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.BankSelectItem
import ru.taltavia.faktura.multibank.model.InfoBlock
import ru.taltavia.faktura.multibank.model.Me2MeRequestForm
import ru.taltavia.faktura.multibank.model.forms.SelectItem
import ru.taltavia.faktura.multibank.storage.IBankInteractor
import ru.taltavia.faktura.multibank.storage.IBankListInteractor
import ru.taltavia.faktura.multibank.storage.IMe2MeMemberIdIntractor
import ru.taltavia.faktura.multibank.storage.IMe2MeRequestFormInteractor
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.network.impl.NetworkConnection
import ru.taltavia.faktura.network.listener.RequestListener

/**
 * The banks of the form go to the bank search, and the bank chosen there comes back through
 * IBankInteractor.
 */
class Me2MeRequestFragmentViewModel(
        private val me2MeRequestFormInteractor: IMe2MeRequestFormInteractor,
        private val bankListInteractor: IBankListInteractor,
        private val bankInteractor: IBankInteractor,
        private val me2MeMemberIdIntractor: IMe2MeMemberIdIntractor
) : IMe2MeRequestFragmentViewModel {

    /**
     * Starts empty so the combineLatest in the button state has an amount from its first
     * subscription.
     */
    private val amount = BehaviorSubject.createDefault("")
    private val message = BehaviorSubject.createDefault("")
    /**
     * Progress and errors do not replay; an observer that subscribes late misses them.
     */
    private val progress = PublishSubject.create<Boolean>()
    private val customError = PublishSubject.create<CustomRequestException>()

    override fun getMe2MeRequestForm() {
        val request = Me2MeRequestFormRequest()
        request.addListener(object : RequestListener() {
            override fun setBundle(resultData: Bundle) {
                // Every branch lowers progress first, before it stores data or reports an error.
                progress.onNext(false)
                // parse always puts a list under BANKS, possibly an empty one; the empty fallback
                // only covers a bundle that has none.
                bankListInteractor.update(resultData.getParcelableArrayList(BANKS) ?: arrayListOf())
                // If the bundle holds no form, the interactor keeps whatever form it had before.
                resultData.getParcelable<Me2MeRequestForm>(FORM)?.let { me2MeRequestFormInteractor.update(it) }
            }

            // An unreachable server gets the code the screen offers a retry for.
            override fun onRequestConnectionError(request: ru.taltavia.faktura.network.request.Request, appErrorMessage: String) {
                progress.onNext(false)
                customError.onNext(CustomRequestException(-505))
            }

            // The fully qualified type is needed because Request in this file names the base class
            // that the form request extends.
            override fun onRequestCustomError(request: ru.taltavia.faktura.network.request.Request, exception: CustomRequestException) {
                progress.onNext(false)
                customError.onNext(exception)
            }
        })
        // Progress is raised before execution, and each of the three listener branches lowers it.
        progress.onNext(true)
        RequestManager.from().execute(request)
    }

    override fun fpsFormData(): LiveData<Me2MeRequestForm?> {
        return LiveDataReactiveStreams.fromPublisher(me2MeRequestFormInteractor.get().toFlowable(BackpressureStrategy.LATEST))
    }

    /**
     * A form without an information block emits nothing here.
     */
    override fun infoBlockData(): LiveData<InfoBlock?> {
        // Filtering before map keeps null out of the stream, because RxJava 2 rejects a null
        // returned from map.
        return LiveDataReactiveStreams.fromPublisher(me2MeRequestFormInteractor.get()
                .filter { it.infoBlock != null }
                .map { it.infoBlock }
                .toFlowable(BackpressureStrategy.LATEST))
    }

    override fun selectedBankData(): LiveData<SelectItem> {
        return LiveDataReactiveStreams.fromPublisher(bankInteractor.get().toFlowable(BackpressureStrategy.LATEST))
    }

    override fun amountChange(amount: String) {
        this.amount.onNext(amount)
    }

    override fun messageChange(message: String) {
        this.message.onNext(message)
    }

    /**
     * Enabled once a bank is chosen and an amount entered; the amount itself is validated on click.
     */
    override fun me2MeRequestFragmentButtonEnable(): LiveData<Boolean> {
        // Emits false at once, then true for each bank the interactor emits.
        val bankChosen = bankInteractor.get().map { true }.startWith(false)
        // Both sources emit immediately, so the state starts as false. For example, no bank with
        // amount "100" gives false, a bank with amount "" gives false, and a bank with "100" gives
        // true.
        return LiveDataReactiveStreams.fromPublisher(Observable.combineLatest(bankChosen, amount,
                BiFunction { chosen: Boolean, amount: String -> chosen && amount.isNotEmpty() })
                .toFlowable(BackpressureStrategy.LATEST))
    }

    override fun progressData(): LiveData<Boolean> {
        return LiveDataReactiveStreams.fromPublisher(progress.toFlowable(BackpressureStrategy.LATEST))
    }

    override fun customErrorData(): LiveData<CustomRequestException> {
        return LiveDataReactiveStreams.fromPublisher(customError.toFlowable(BackpressureStrategy.LATEST))
    }

    /**
     * The view model outlives the screen, so the typed values are dropped with it; a new screen
     * starts with empty fields.
     */
    override fun onDestroy() {
        // Emptying the amount also turns the button state false for any observer still attached.
        amount.onNext("")
        message.onNext("")
    }

    /**
     * Form of the me2me request with the banks the money can be requested from.
     */
    private class Me2MeRequestFormRequest : Request(URL, NetworkConnection.Method.POST) {

        /**
         * The bank id is read when the request is built, so a request built before the selection
         * changes keeps the old id.
         */
        init {
            appendParameter("bankId", BanksHelper.getSelectedBankId())
        }

        override fun parse(json: String): Bundle {
            // processErrors yields the data object that both the form and the bank list are parsed
            // from.
            val dataJson = ErrorHandler.processErrors(json)
            val banks = ArrayList<SelectItem>()
            val banksJson = dataJson.optJSONArray("banks")
            // A reply with no banks array gives an empty list, not an error.
            if (banksJson != null) {
                for (i in 0 until banksJson.length()) {
                    val bank: JSONObject = banksJson.getJSONObject(i)
                    // id and icon may be null; a missing name becomes an empty string through
                    // optString.
                    banks.add(BankSelectItem(JsonParser.getNullableString(bank, "id"), bank.optString("name"),
                            JsonParser.getNullableString(bank, "icon")))
                }
            }
            val data = Bundle()
            data.putParcelable(FORM, Me2MeRequestForm.parse(dataJson))
            data.putParcelableArrayList(BANKS, banks)
            return data
        }
    }

    /**
     * FORM and BANKS are shared by parse and the listener, so renaming one side alone loses that
     * value.
     */
    companion object {
        private const val URL = "json/getMe2MeRequestForm"
        private const val FORM = "saved_bundle_data"
        private const val BANKS = "banks"
    }
}
