/*
 * Holds the login form state and runs the login request. Typed text reaches replaying subjects
 * through loginChange and passwordChange. login builds a request from them and hands it to send,
 * which raises progress, disables the button and has RequestManager execute the request. On every
 * outcome the request's listener ends progress, re-enables the button and signals completion; on
 * success it also stores the login, marks the user logged in, clears the password and publishes
 * the parsed LoginResponse. Each Data method wraps one subject in a new LiveData with LATEST
 * backpressure.
 */
package ru.taltavia.faktura.multibank.ui.fragment.login_fragment

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams

import io.reactivex.BackpressureStrategy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import ru.taltavia.faktura.multibank.api.datadroid.RequestManager
import ru.taltavia.faktura.multibank.api.datadroid.request.LoginRequest
import ru.taltavia.faktura.multibank.executor.IClearDataInteractor
import ru.taltavia.faktura.multibank.model.LoginResponse
import ru.taltavia.faktura.multibank.storage.IAuthBarVisibilityInteractor
import ru.taltavia.faktura.multibank.storage.ICurrentScreenTagInteractor
import ru.taltavia.faktura.multibank.storage.IFingerprintOnDisplayInteractor
import ru.taltavia.faktura.multibank.storage.ILoggedInteractor
import ru.taltavia.faktura.multibank.storage.ILoginResponseInteractor
import ru.taltavia.faktura.multibank.storage.ILoginValueInteractor
import ru.taltavia.faktura.multibank.storage.INavigationBarVisibilityInterator
import ru.taltavia.faktura.multibank.storage.INewToolbarVisibilityInteractor
import ru.taltavia.faktura.multibank.storage.INpdLoginInfoInteractor
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.network.listener.RequestListener
import ru.taltavia.faktura.network.request.Request

class LoginFragmentViewModel(
        private val loginValueInteractor: ILoginValueInteractor,
        private val loggedInteractor: ILoggedInteractor,
        private val loginResponseInteractor: ILoginResponseInteractor,
        private val currentScreenTagInteractor: ICurrentScreenTagInteractor,
        private val clearDataInteractor: IClearDataInteractor,
        private val npdLoginInfoInteractor: INpdLoginInfoInteractor,
        private val authBarVisibilityInteractor: IAuthBarVisibilityInteractor,
        private val navigationBarVisibilityInterator: INavigationBarVisibilityInterator,
        private val newToolbarVisibilityInteractor: INewToolbarVisibilityInteractor,
        private val fingerprintOnDisplayInteractor: IFingerprintOnDisplayInteractor
) : ILoginFragmentViewModel {

    /**
     * The form fields replay their last value, so a recreated screen gets them back.
     */
    private val login = BehaviorSubject.createDefault("")
    /**
     * Like login, it starts as an empty string, so the value read when a request is built is never
     * null before the first keystroke.
     */
    private val password = BehaviorSubject.createDefault("")
    /**
     * The button is disabled only while a login request is running.
     */
    private val loginButtonEnable = BehaviorSubject.createDefault(true)
    /**
     * The subjects from here on do not replay: an observer that subscribes after an event misses
     * it. A screen recreated after a request ended therefore gets no progress, error or response
     * value.
     */
    private val progress = PublishSubject.create<Boolean>()
    /**
     * Only ever emits true, once for each connection failure.
     */
    private val networkError = PublishSubject.create<Boolean>()
    private val customError = PublishSubject.create<CustomRequestException>()
    /**
     * Fed only by a successful request whose bundle holds a LoginResponse under saved_bundle_data.
     */
    private val loginResponse = PublishSubject.create<LoginResponse>()
    private val response = PublishSubject.create<Unit>()

    override fun loginChange(login: String) {
        this.login.onNext(login)
    }

    override fun loginData(): LiveData<String?> {
        // Each call builds a new LiveData over the subject, so a view should call it once. The
        // LATEST strategy keeps only the newest value when the observer lags behind.
        return LiveDataReactiveStreams.fromPublisher(login.toFlowable(BackpressureStrategy.LATEST))
    }

    override fun passwordChange(password: String) {
        this.password.onNext(password)
    }

    override fun passwordData(): LiveData<String?> {
        return LiveDataReactiveStreams.fromPublisher(password.toFlowable(BackpressureStrategy.LATEST))
    }

    override fun isLoginButtonEnable(): LiveData<Boolean> {
        return LiveDataReactiveStreams.fromPublisher(loginButtonEnable.toFlowable(BackpressureStrategy.LATEST))
    }

    override fun login(reconfirmCode: String?) {
        // The login is read once here, so the value stored on success is the one that was sent.
        val loginValue = login.value ?: ""
        val request = LoginRequest.login(loginValue, password.value ?: "")
        // For login "user1", password "pw" and reconfirmCode null, the request is built from those
        // two values with no reconfirmCode parameter. A non-null code such as "1234" is added
        // under reconfirmCode.
        reconfirmCode?.let { request.appendParameter("reconfirmCode", it) }
        send(request)
    }

    /**
     * Sends a login request, e.g. one sent again after its warnings were confirmed.
     */
    override fun send(request: Request) {
        // Read before the request runs, so text typed into the login field while the request is
        // pending does not change the login stored on success.
        val loginValue = login.value ?: ""
        // The listener is attached before the request is executed below, so every outcome reaches
        // it.
        request.addListener(object : RequestListener() {
            override fun setBundle(resultData: Bundle) {
                // The login is stored and the session marked logged in before any observer hears
                // of the result.
                loginValueInteractor.update(loginValue)
                loggedInteractor.update(true)
                // The password is not kept once it has been used.
                password.onNext("")
                // finishRequest runs before the response is published, so response observers see
                // completion before loginResponseData observers see the result. A bundle with
                // nothing under that key still ends the request but publishes no response.
                finishRequest()
                resultData.getParcelable<LoginResponse>("saved_bundle_data")?.let { loginResponse.onNext(it) }
            }

            override fun onRequestConnectionError(request: Request, appErrorMessage: String) {
                finishRequest()
                networkError.onNext(true)
            }

            override fun onRequestCustomError(request: Request, exception: CustomRequestException) {
                finishRequest()
                customError.onNext(exception)
            }
        })
        // Progress and the button flip before execution, and each of the three listener branches
        // reverts them through finishRequest.
        progress.onNext(true)
        loginButtonEnable.onNext(false)
        RequestManager.from().execute(request)
    }

    /**
     * Shared by all outcomes: it ends progress, re-enables the button and emits the completion
     * signal, in that order.
     */
    private fun finishRequest() {
        progress.onNext(false)
        loginButtonEnable.onNext(true)
        response.onNext(Unit)
    }

    override fun progressData(): LiveData<Boolean> {
        return LiveDataReactiveStreams.fromPublisher(progress.toFlowable(BackpressureStrategy.LATEST))
    }

    override fun networkData(): LiveData<Boolean> {
        return LiveDataReactiveStreams.fromPublisher(networkError.toFlowable(BackpressureStrategy.LATEST))
    }

    override fun customErrorData(): LiveData<CustomRequestException> {
        return LiveDataReactiveStreams.fromPublisher(customError.toFlowable(BackpressureStrategy.LATEST))
    }

    override fun loginResponseData(): LiveData<LoginResponse> {
        return LiveDataReactiveStreams.fromPublisher(loginResponse.toFlowable(BackpressureStrategy.LATEST))
    }

    /**
     * Emits once for every finished login request, whatever its outcome.
     */
    override fun response(): LiveData<Unit> {
        return LiveDataReactiveStreams.fromPublisher(response.toFlowable(BackpressureStrategy.LATEST))
    }
}
