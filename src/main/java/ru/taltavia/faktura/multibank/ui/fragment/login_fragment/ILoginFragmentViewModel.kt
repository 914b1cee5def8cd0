/*
 * Contract between the login screen and its view model. The change methods push the typed login
 * and password, login and send start requests, and the LiveData methods expose field values,
 * button state, progress, errors, the parsed response and a completion signal for each request.
 */
package ru.taltavia.faktura.multibank.ui.fragment.login_fragment

import androidx.lifecycle.LiveData

import ru.taltavia.faktura.multibank.model.LoginResponse
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.network.request.Request

interface ILoginFragmentViewModel {
    fun loginChange(login: String)
    fun loginData(): LiveData<String?>
    fun passwordChange(password: String)
    fun passwordData(): LiveData<String?>
    fun isLoginButtonEnable(): LiveData<Boolean>
    fun login(reconfirmCode: String?)
    fun send(request: Request)
    fun progressData(): LiveData<Boolean>
    fun networkData(): LiveData<Boolean>
    fun customErrorData(): LiveData<CustomRequestException>
    fun loginResponseData(): LiveData<LoginResponse>
    fun response(): LiveData<Unit>
}
