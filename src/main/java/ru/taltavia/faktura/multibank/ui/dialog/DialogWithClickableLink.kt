/*
 * Shows a titled dialog whose HTML message has tappable links. The message is either one plain
 * message or the first of a list of warnings attached to a pending request, depending on which
 * newInstance factory filled the arguments. Pressing OK notifies the target fragment and dismisses
 * the dialog. For warnings, it then steps through the list one dialog at a time, appending each
 * warning's parameters to the request, and after the last one it marks the request sure and hands
 * it to the listener to send.
 */
package ru.taltavia.faktura.multibank.ui.dialog

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.Warning
import ru.taltavia.faktura.multibank.ui.FragmentHelper
import ru.taltavia.faktura.multibank.ui.dialog.WarningDialogFragment.IWarningDialogListener
import ru.taltavia.faktura.multibank.ui.dialog.WarningDialogFragment.IWarningShowListener
import ru.taltavia.faktura.multibank.util.UiUtils
import ru.taltavia.faktura.network.request.Request

/**
 * Диалоговое окно с кликабельной ссылкой.
 */
class DialogWithClickableLink : BaseAnalyticDialog() {
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View = inflater
            .inflate(R.layout.dialog_with_clickable_link, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.text_title_dialog).setText(R.string.ab_title)

        arguments?.let {
            // Bundle.getString with a default returns the empty string both when the key is absent
            // and when it holds null, so the warnings factory and a null errorMessage both leave
            // this empty.
            val message = it.getString(MESSAGE, "")
            val warnings = it.getParcelableArrayList<Warning>(ARG_WARNINGS)
            val request = it.getParcelable<Request>(ARG_REQUEST)

            warnings?.let {
                // Only the head of the list is displayed; each later warning gets its own dialog
                // from performClickOk.
                val errorMessage = warnings[0].message
                requireView().findViewById<TextView>(R.id.text_message).movementMethod =
                        LinkMovementMethod.getInstance()
                requireView().findViewById<TextView>(R.id.text_message).text =
                        UiUtils.getHtmlFromString(errorMessage)
                requireView().findViewById<TextView>(R.id.button_dialog_ok)
                        .text = resources.getString(R.string.text_continue)
            }
            // Checked after the warnings branch, so if both arguments were present, the plain
            // message and the OK label would replace the warning text.
            if (message != null && message.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.text_message).movementMethod =
                        LinkMovementMethod.getInstance()
                requireView().findViewById<TextView>(R.id.text_message).text =
                        UiUtils.getHtmlFromString(message)
                requireView().findViewById<TextView>(R.id.button_dialog_ok)
                    .text = resources.getString(R.string.ok)
            }
            // The click handler is attached only when arguments exist.
            requireView().findViewById<TextView>(R.id.button_dialog_ok).setOnClickListener {
                performClickOk(warnings, request)
            }
        }
    }

    private fun performClickOk(warnings: ArrayList<Warning>?, request: Request?) {
        val fragment = targetFragment
        if (fragment is IWarningShowListener) {
            fragment.clickPositiveButton()
        }
        // Resolved before dismiss() so the listener and its activity are captured while this
        // dialog is still attached.
        val listener = dialogListener
        dismiss()

        if (listener != null && warnings != null) {
            // Consumes the shown warning. Example: with three warnings, the first two clicks each
            // append params and open a new dialog with the rest, and the third appends the last
            // params, sets isSure and sends the request.
            val warning = warnings[0]
            warnings.removeAt(0)
            // With no request, the confirmed warning is dropped and nothing is sent.
            request?.let {
                request.appendParameters(warning.params)
                if (warnings.size > 0) {
                    newInstance(warnings, request, targetFragment)
                            .show(
                                    listener.activity.supportFragmentManager,
                                    FragmentHelper.getTag(WarningDialogFragment::class.java)
                            )
                } else {
                    request.isSure = true
                    listener.sendRequest(request)
                }
            }
        }
    }

    override val isCustomAnalyticsAction: Boolean
        get() = false // событие аналитики отправляется при закрытии диалога

    /**
     * A set target fragment takes precedence: if it does not implement the listener, the result is
     * null even when the activity does. The activity is consulted only when there is no target.
     */
    private val dialogListener: IWarningDialogListener?
        get() {
            val target = targetFragment
            return if (target != null) {
                if (target is IWarningDialogListener) {
                    target
                } else {
                    null
                }
            } else if (activity is IWarningDialogListener) {
                activity as IWarningDialogListener?
            } else {
                null
            }
        }


    companion object {
        private const val ARG_REQUEST = "request"
        private const val ARG_WARNINGS = "warnings"
        private const val MESSAGE = "messageWithLink"

        @JvmStatic
        fun newInstance(
                errorMessage: String?,
                target: Fragment?
        ): DialogWithClickableLink {
            // Message-only mode stores no warnings or request, so a click just notifies the target
            // and dismisses.
            val dialog = DialogWithClickableLink()
            val arguments = Bundle()
            arguments.putString(MESSAGE, errorMessage)
            dialog.arguments = arguments
            dialog.setTargetFragment(target, 42)
            return dialog
        }

        @JvmStatic
        fun newInstance(
                warnings: ArrayList<Warning>,
                request: Request,
                target: Fragment?
        ): DialogWithClickableLink {
            val dialog = DialogWithClickableLink()
            val arguments = Bundle()
            // Warnings mode stores no message key, so the view shows the first warning with the
            // continue label.
            arguments.putParcelable(ARG_REQUEST, request)
            arguments.putParcelableArrayList(ARG_WARNINGS, warnings)
            dialog.arguments = arguments
            dialog.setTargetFragment(target, 42)
            return dialog
        }
    }
}
