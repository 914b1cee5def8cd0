/*
 * Logs a user in by phone number, reusing the shared login logic of LoginFragment. It sets up the
 * masked phone control and sends each phone change to the view model. Custom request errors open a
 * dialog holding a login request built from the current phone and password fields.
 */
package ru.taltavia.faktura.multibank.ui.fragment.login_fragment

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.request.LoginRequest
import ru.taltavia.faktura.multibank.model.forms.InvisibleMaskPhoneControl
import ru.taltavia.faktura.multibank.model.forms.TextboxControl
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.network.exception.CustomRequestException

/**
 * Фрагмент на вход в аккаунт по номеру телефона
 */
class LoginByPhoneNumberFragment : LoginFragment(), InvisibleMaskPhoneControl.LoginPhoneNumber {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_login_by_phone_number, container, false)

    override fun initLoginControl() {
        requireView().findViewById<InvisibleMaskPhoneControl>(R.id.login)
            .also {
                it.setFragment(this)
                it.setInputType(InputType.TYPE_CLASS_NUMBER)
                it.setLeftDrawable(R.drawable.ic_phone_number, R.color.accent_color)
            }

        // The request is built when the error arrives, so it uses the phone number and password
        // entered at that moment.
        loginFragmentViewModel.customErrorData().observe(viewLifecycleOwner) { e: CustomRequestException ->
            showCustomErrorDialog(
                e,
                LoginRequest.login(
                    requireView().findViewById<InvisibleMaskPhoneControl>(R.id.login).phoneNumber,
                    requireView().findViewById<TextboxControl>(R.id.password).text.toString()
                ),
                DataDroidFragment.OVER_CONTENT
            )
        }
    }

    override fun loginChange() {
        // The view may be null once it has been destroyed, and then the change is dropped.
        view?.findViewById<InvisibleMaskPhoneControl>(R.id.login)?.let {
            loginFragmentViewModel.loginChange(it.phoneNumber)
        }
    }

    override val loginForSave: String
        get() = requireView().findViewById<InvisibleMaskPhoneControl>(R.id.login).phoneNumber

    /**
     * The getter returns the inherited value unchanged but also pushes it to the view model, so
     * reading it has a side effect.
     */
    override val loginForSetInField: String?
        get() = super.loginForSetInField.also {
            // Null and empty both become an empty string, so the view model never receives null.
            if (it.isNullOrEmpty()) {
                loginFragmentViewModel.loginChange("")
            } else {
                loginFragmentViewModel.loginChange(it)
            }
        }
}
