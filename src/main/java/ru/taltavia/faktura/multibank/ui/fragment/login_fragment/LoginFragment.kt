/*
 * Runs the login screen. It keeps the login and password fields in step with an injected view
 * model in both directions, checks both fields before a sign-in attempt, and shows progress,
 * network and server errors from the view model's streams. A successful response is passed to
 * BaseActivity.onLogin. Server error codes arrive through customErrorData and are routed by
 * showCustomErrorDialog to push activation, a forced password change, warning dialogs or an
 * automatic retry. The forever-observer added in initUi is removed in onDestroyView, so the two
 * must stay paired.
 */
package ru.taltavia.faktura.multibank.ui.fragment.login_fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.koin.android.ext.android.inject
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.request.LoginRequest
import ru.taltavia.faktura.multibank.datamanager.Session
import ru.taltavia.faktura.multibank.ext.addTextWatcher
import ru.taltavia.faktura.multibank.model.LoginResponse
import ru.taltavia.faktura.multibank.model.Warning
import ru.taltavia.faktura.multibank.model.forms.TextboxControl
import ru.taltavia.faktura.multibank.ui.activity.BaseActivity
import ru.taltavia.faktura.multibank.ui.dialog.DialogWithClickableLink
import ru.taltavia.faktura.multibank.ui.dialog.SimpleDialogFragment
import ru.taltavia.faktura.multibank.ui.dialog.WarningDialogFragment
import ru.taltavia.faktura.multibank.ui.fragment.ChangePasswordFragment
import ru.taltavia.faktura.multibank.ui.fragment.ContactsFragment
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.fragment.EntryFragment
import ru.taltavia.faktura.multibank.ui.fragment.PinCodeFragment
import ru.taltavia.faktura.multibank.ui.fragment.PushActivateFragment
import ru.taltavia.faktura.multibank.ui.fragment.TestFragment
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.PermissionUtils
import ru.taltavia.faktura.multibank.util.UiUtils
import ru.taltavia.faktura.multibank.util.analytics.PermissionAnalyticEvent
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.network.request.Request
import ru.taltavia.faktura.utils.FakturaLog

open class LoginFragment : EntryFragment() {

    /**
     * Resolved lazily by Koin on first access. Every observer below and the login calls in action
     * and onReconfirmClicked share this one instance, and subclasses can reach it.
     */
    protected val loginFragmentViewModel: ILoginFragmentViewModel by inject()

    private lateinit var responseLiveData: LiveData<Unit>
    /**
     * This observer only logs. It is kept in a field so that onDestroyView can remove exactly the
     * instance that initUi registered.
     */
    private val responseObserver = Observer<Unit> {
        FakturaLog.d("OkHttp", "response was received")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login_sex, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        // Location permission is requested each time a view is created. onRequestPermissionsResult
        // requests it again after every answer.
        PermissionUtils.requestLocation(activity)
    }

    private fun initUi() {
        requireView().findViewById<AppCompatButton>(R.id.sign_in).setOnClickListener { signIn() }
        requireView().findViewById<AppCompatButton>(R.id.loginTestButton).visibility = View.GONE
        requireView().findViewById<AppCompatButton>(R.id.loginTestButton).setOnClickListener {
            activity?.let {
                addToBackStack(
                    TestFragment(),
                    it.supportFragmentManager.findFragmentByTag("EnterModeFragment")
                )
            }
        }
        // This runs before the saved login is written into the field further down. Its text
        // watcher is therefore already attached, so restoring the saved login also reaches the
        // view model through loginChange.
        this.initLoginControl()
        this.requireView().findViewById<TextboxControl>(R.id.password).showPasswordBtn()
        // Each edit pushes the password to the view model. The observer on passwordData writes
        // back only when the values differ, which stops an endless loop. For example, typing "ab"
        // sends "ab", the live data echoes "ab", the texts match, and setText is skipped.
        this.requireView().findViewById<TextboxControl>(R.id.password).editText.addTextWatcher { s, _, _, _ ->
            loginFragmentViewModel.passwordChange(s.toString())
        }
        this.requireView().findViewById<TextboxControl>(R.id.password).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                signIn()
            }
            // Returning false leaves the editor action to its default handling. Sign-in is
            // triggered only for IME_ACTION_SEND.
            return@setOnEditorActionListener false
        }
        requireView().findViewById<TextboxControl>(R.id.password).setLeftDrawable(R.drawable.ic_login_password, R.color.accent_color)
        loginFragmentViewModel.passwordData().observe(viewLifecycleOwner) {
            if (it != null && it != this.requireView().findViewById<TextboxControl>(R.id.password).text.toString()) {
                this.requireView().findViewById<TextboxControl>(R.id.password).setText(it)
            }
        }
        loginFragmentViewModel.isLoginButtonEnable().observe(viewLifecycleOwner) {
            this.requireView().findViewById<AppCompatButton>(R.id.sign_in).setEnabled(it)
        }
        // Nordea builds skip prefilling the login from preferences.
        if (!FakturaApp.isNordea()) {
            requireView().findViewById<TextboxControl>(R.id.login).setText(loginForSetInField)
        }
        this.loginFragmentViewModel.progressData().observe(viewLifecycleOwner) { inProgress -> if (inProgress) viewState.setProgressAdd() else viewState.progressHide() }
        // The no-network dialog uses request code 1. A positive answer to it reaches
        // onPositiveButtonClicked, which retries login(null).
        this.loginFragmentViewModel.networkData().observe(viewLifecycleOwner) { noNetwork -> if (noNetwork) showRequestErrorDialog(getString(R.string.error_no_network), 1) }
        // observeForever keeps this observer attached regardless of lifecycle state. It must stay
        // paired with the removeObserver call in onDestroyView.
        responseLiveData = loginFragmentViewModel.response()
        responseLiveData.observeForever(responseObserver)

        loginFragmentViewModel.loginResponseData().observe(viewLifecycleOwner) { data ->
            FakturaLog.d("OkHttp", "login to application was successful")
            //no needs to show greeting page if logged in
            prefs.edit().putBoolean("greetings_fragment_show_greetings_page", false).apply()
            (fragment.activity as BaseActivity).onLogin(
                data,
                PinCodeFragment.isNeedConfigurePin()
            )
        }
    }

    /**
     * Returns null when no login has been saved under LOGIN_KEY, for example after removeLogin. It
     * is open so that subclasses can prefill the field from another source.
     */
    open val loginForSetInField: String?
        get() = prefs.getString(LOGIN_KEY, null)

    protected open fun initLoginControl() {
        this.requireView().findViewById<TextboxControl>(R.id.login).editText.addTextWatcher { s, _, _, _ ->
            loginFragmentViewModel.loginChange(s.toString())
        }
        // The custom error path depends on both fields still holding what the user entered,
        // because the request is rebuilt from them.
        requireView().findViewById<TextboxControl>(R.id.login).setLeftDrawable(R.drawable.ic_login_contact, R.color.accent_color)
        // The retry request is rebuilt from the current field values when the error arrives, and
        // sent with listener type OVER_CONTENT.
        loginFragmentViewModel.customErrorData().observe(viewLifecycleOwner) { customRequestException ->
            showCustomErrorDialog(customRequestException,
                LoginRequest.login(
                    requireView().findViewById<TextboxControl>(R.id.login).value,
                    requireView().findViewById<TextboxControl>(R.id.password).text.toString()
                ),
                DataDroidFragment.OVER_CONTENT
            )
        }
        // Null values are ignored. As with the password, the field is rewritten only when its text
        // differs, which keeps the text watcher from looping.
        loginFragmentViewModel.loginData().observe(viewLifecycleOwner) {
            it?.let {
                if (it != this.requireView().findViewById<TextboxControl>(R.id.login).text.toString()) {
                    this.requireView().findViewById<TextboxControl>(R.id.login).setText(it)
                }
            }
        }
    }

    /**
     * Starts a login without a confirmation code. onReconfirmClicked uses the same call but passes
     * the code the user entered.
     */
    override fun action() {
        loginFragmentViewModel.login(null)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The permission result is reported to analytics before PermissionUtils handles it.
        PermissionAnalyticEvent.sendPermissionEvent(permissions, grantResults, analyticsFragmentName)
        PermissionUtils.onRequestPermissionsResult(this, requestCode, grantResults)
        // Location is requested again after every permission result, whichever request code it
        // carries.
        PermissionUtils.requestLocation(activity)
    }


    /**
     * Returns true when a branch here handles the error. Codes this method does not handle, and
     * -101 errors without a link, go to the base implementation, and its return value is passed
     * back.
     */
    override fun showCustomErrorDialog(
        ex: CustomRequestException,
        request: Request,
        typeListener: Int
    ): Boolean {
        val context = this.getActivity()

        when (ex.errorCode) {
            // For codes 11 and 12 on AppGallery builds, a LoginResponse saved under
            // "saved_bundle_data" completes the login directly. In any other case the password is
            // cleared and PushActivateFragment is pushed with the error details, anchored to the
            // "EnterModeFragment" tag.
            11, 12 -> {
                val savedLoginResponse = ex.details?.getParcelable<Parcelable>("saved_bundle_data")
                if (FakturaApp.isAppGallery && savedLoginResponse != null) {
                    (getActivity() as BaseActivity).onLogin(
                        savedLoginResponse as LoginResponse,
                        PinCodeFragment.isNeedConfigurePin()
                    )
                } else {
                    requireView().findViewById<TextboxControl>(R.id.password).setText("")
                    context?.let {
                        addToBackStack(PushActivateFragment.newInstance(ex.details), it.supportFragmentManager.findFragmentByTag("EnterModeFragment"))
                    }
                }
            }
            -101 -> {
                // A message that contains a link gets a clickable-link dialog. A null message
                // falls back to the empty_string resource.
                if (UiUtils.isHaveLinkInString(ex.message)) {
                    context?.let {
                        showDialog(
                            DialogWithClickableLink.newInstance(
                                ex.message ?: it.getString(R.string.empty_string),
                                it.supportFragmentManager.findFragmentByTag("EnterModeFragment")
                            )
                        )
                    }
                } else {
                    return super.showCustomErrorDialog(ex, request, typeListener)
                }
            }
            9 -> {
                // Форсоное изменение пароля
                (context as BaseActivity).innerClick(
                    ChangePasswordFragment.fromLogin(),
                    null
                )
            }
            // Code 5 reads the warnings list from the details under "warnings". A missing or empty
            // list shows the generic server_error_no_code message. Otherwise the first warning
            // alone decides which dialog is used, and both dialogs receive the request so they can
            // resend it.
            5 -> {
                val warnings = ex.details?.getParcelableArrayList<Warning>("warnings")
                if (warnings.isNullOrEmpty())
                    SimpleDialogFragment.createBuilder(this)
                        .setMessage(R.string.server_error_no_code)
                        .show()
                else {
                    //check if first warning message have link, if yes - show different dialog
                    if (UiUtils.isHaveLinkInString(warnings[0].message)) {
                        context?.let {
                            showDialog(
                                DialogWithClickableLink.newInstance(warnings, request, it.supportFragmentManager.findFragmentByTag("EnterModeFragment"))
                            )
                        }
                    } else {
                        context?.let {
                            showDialog(
                                WarningDialogFragment.newInstance(
                                    warnings,
                                    request,
                                    it.supportFragmentManager.findFragmentByTag("EnterModeFragment")
                                )
                            )
                        }
                    }
                }
            }
            -99 -> {
                // For code -99 the stored instance id is cleared and login is retried at once
                // through action(), without showing a dialog.
                Session.clearInstanceId()
                action()
            }
            else -> return super.showCustomErrorDialog(ex, request, typeListener)
        }
        // Reached by every branch that did not return early, including codes 9 and 5. The error
        // counts as handled here even when context was null and no dialog appeared.
        return true
    }

    override fun onPositiveButtonClicked(requestCode: Int, data: Bundle?): Boolean {
        // Request code 1 comes from the no-network dialog and retries login. CONTACT_BTN opens the
        // contacts screen. Any other code goes to the base class.
        return when (requestCode) {
            1 -> {
                loginFragmentViewModel.login(null)
                true
            }
            CONTACT_BTN -> {
                innerClick(ContactsFragment())
                true
            }
            else -> {
                return super.onPositiveButtonClicked(requestCode, data)
            }
        }
    }

    override fun onReconfirmClicked(code: String?, verifiedRequest: Request?) {
        // Resends the login with the code the user entered in the reconfirmation step.
        loginFragmentViewModel.login(code)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the forever-observer registered in initUi. Without this, the view model's
        // LiveData keeps holding responseObserver after the view is gone.
        if (::responseLiveData.isInitialized) responseLiveData.removeObserver(responseObserver)
    }

    private fun signIn() {
        // Each empty field picks its own hint, and when both are empty a combined message replaces
        // the two. For example, an empty login with a filled password gives login_alert_hint, and
        // two empty fields give no_login_and_password.
        val loginErrorMessage = if (this.requireView().findViewById<TextboxControl>(R.id.login).text.isEmpty()) {
            R.string.login_alert_hint
        } else null
        val passwordErrorMessage = if (requireView().findViewById<TextboxControl>(R.id.password).text.isEmpty()) {
            R.string.password_alert_hint
        } else null

        val errorMessage =
            if (loginErrorMessage != null && passwordErrorMessage != null) R.string.no_login_and_password
            else loginErrorMessage ?: passwordErrorMessage

        if (errorMessage != null) {
            activity?.let {
                SimpleDialogFragment.createBuilder(it)
                    .setTitle(R.string.ab_title)
                    .setMessage(errorMessage)
                    .show()
            }
        } else {
            // The login is saved before the attempt, so it is prefilled next time even if the
            // login fails.
            prefs.edit().putString(LOGIN_KEY, loginForSave).apply()

            UiUtils.hideKeyboard(activity)
            // The keyboard is hidden first, and then the login flow is handed to
            // PermissionUtils.safeCalledAction.
            PermissionUtils.safeCalledAction(this)
        }
    }

    /**
     * The value saved under LOGIN_KEY. It is open so that subclasses can save something other than
     * the raw field text.
     */
    open val loginForSave: String
        get() = requireView().findViewById<TextboxControl>(R.id.login).text.toString()

    override fun noNeedResetWhenResumeAndSessionExpired(): Boolean {
        return true
    }

    companion object {

        /**
         * The request code that onPositiveButtonClicked maps to opening ContactsFragment.
         */
        const val CONTACT_BTN = 43210

        const val LOGIN_KEY = "fragment_login"

        @JvmStatic
        fun removeLogin() {
            // Deleting this key makes loginForSetInField return null, so the field is left empty
            // on the next visit.
            FakturaApp.getPrefs().edit().remove(LOGIN_KEY).apply()
        }

        fun newInstance(): LoginFragment {
            return LoginFragment()
        }
    }
}
