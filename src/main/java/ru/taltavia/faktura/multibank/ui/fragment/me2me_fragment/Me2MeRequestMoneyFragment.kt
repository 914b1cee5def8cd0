/*
 * Builds and runs a screen where the user picks a payer bank, enters an amount in rubles and an
 * optional message of up to 140 characters, then sends a Me2MeRequest. Data flows one way: edits
 * to the amount and message are pushed into the injected view model, and its LiveData streams
 * drive the bank field, progress, errors, button enablement, a bottom info block and the
 * visibility of the content. Content stays hidden until the view model delivers a non-null form.
 * An error with code -505 opens a retry dialog, whose buttons return through this fragment's
 * dialog callbacks by request code.
 */
package ru.taltavia.faktura.multibank.ui.fragment.me2me_fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.Observer
import com.google.android.material.appbar.AppBarLayout
import org.koin.android.ext.android.inject
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.request.Me2MeRequest
import ru.taltavia.faktura.multibank.ext.addTextWatcher
import ru.taltavia.faktura.multibank.model.BankSelectItem
import ru.taltavia.faktura.multibank.model.Currency
import ru.taltavia.faktura.multibank.model.InfoBlock
import ru.taltavia.faktura.multibank.model.Me2MeRequestForm
import ru.taltavia.faktura.multibank.model.forms.SelectItem
import ru.taltavia.faktura.multibank.model.forms.TextboxControl
import ru.taltavia.faktura.multibank.model.forms.Validator
import ru.taltavia.faktura.multibank.ui.dialog.SimpleDialogFragment
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.fragment.PaymentFragment
import ru.taltavia.faktura.multibank.ui.fragment.search_bank_fragment.SearchBankFragment
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.image.ImageWorker
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.network.listener.RequestListener

class Me2MeRequestMoneyFragment : DataDroidFragment() {
    /**
     * Resolved lazily through Koin on first access; its own onDestroy is forwarded from this
     * fragment's onDestroy so it can release work tied to the screen.
     */
    private val me2MeRequestFragmentViewModel: IMe2MeRequestFragmentViewModel by inject()

    /**
     * Passed into setBankIcon and replaced by its return value, so one worker can be carried
     * across successive bank selections.
     */
    private var imageWorker: ImageWorker? = null
    /**
     * Written only by the selected-bank observer; if no bank has been emitted yet it is still null
     * when the request is built.
     */
    private var payerBankId: String? = null

    /**
     * Created in onCreateView, so getViewState returns null and every viewState call is skipped
     * before the view exists.
     */
    private var viewState: ViewState? = null

    override fun onDestroy() {
        super.onDestroy()
        me2MeRequestFragmentViewModel.onDestroy()
    }

    override fun getViewState(): ViewStateInterface? = viewState

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.me2me_request_fragment, container, false)
        viewState = ViewState(view, savedInstanceState, true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The 140-character limit is checked on every edit through the watcher below and again
        // when the send button is clicked.
        requireView().findViewById<TextboxControl>(R.id.me2MeRequestFragmentFragmentMessage)
                ?.addValidator(Validator.maxLength(140))
        requireView().findViewById<TextboxControl>(R.id.me2MeRequestFragmentFragmentMessage)
                ?.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // The view model receives every message change, before the field is
                        // validated, so it can recompute button enablement.
                        me2MeRequestFragmentViewModel.messageChange(
                                s.toString())
                        requireView().findViewById<TextboxControl>(R.id.me2MeRequestFragmentFragmentMessage)
                                ?.validate()
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
        initUi()
    }

    /**
     * Retry from the -505 dialog: shows progress and reloads the form. Returning true marks the
     * callback as handled; other request codes return false for other handlers.
     */
    override fun onPositiveButtonClicked(requestCode: Int, data: Bundle?): Boolean {
        if (requestCode == ME2ME_REQUEST_CODE) {
            viewState?.progressShow()
            me2MeRequestFragmentViewModel.getMe2MeRequestForm()
            return true
        }
        return false
    }

    /**
     * Dismissing the -505 dialog leaves the screen rather than showing an empty form.
     */
    override fun onCancelButtonClicked(requestCode: Int): Boolean {
        if (requestCode == ME2ME_REQUEST_CODE) {
            onBackPressed()
            return true
        }
        return false
    }

    private fun setToolbarParam() {
        // The collapse fraction of the app bar drives the motion layout progress
        requireView().findViewById<AppBarLayout>(R.id.me2MeRequestFragmentAppBar)?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val seekPosition: Float =
                    -verticalOffset / appBarLayout.totalScrollRange.toFloat()
            requireView().findViewById<MotionLayout>(R.id.me2MeRequestFragmentMotionLayout)
                    ?.setProgress(seekPosition)
        })
    }

    private fun initUi() {
        // Hidden here and shown only once fpsFormData emits a non-null form.
        viewState?.contentHide()
        setToolbarParam()
        me2MeRequestFragmentViewModel.selectedBankData()
                .observe(viewLifecycleOwner, Observer { bank: SelectItem ->
                    payerBankId = bank.id
                    requireView().findViewById<TextboxControl>(R.id.me2MeRequestFragmentBanksSelect)
                            ?.value = bank.name
                    imageWorker = requireView().findViewById<TextboxControl>(
                            R.id.me2MeRequestFragmentBanksSelect)
                            ?.setBankIcon(imageWorker, (bank as BankSelectItem).icon)
                })
        me2MeRequestFragmentViewModel.progressData()
                .observe(viewLifecycleOwner, Observer { inProgress: Boolean ->
                    if (inProgress) {
                        viewState?.progressShow()
                    } else {
                        viewState?.progressHide()
                    }
                })
        me2MeRequestFragmentViewModel.customErrorData()
                .observe(viewLifecycleOwner, Observer { e: CustomRequestException ->
                    viewState?.progressHide()
                    // Only -505 offers a retry; the dialog targets this fragment with
                    // ME2ME_REQUEST_CODE so both of its buttons reach the callbacks above.
                    if (e.errorCode == -505) {
                        SimpleDialogFragment.createBuilder(this)
                                .setPositiveButtonText(R.string.action_replay)
                                .setTargetFragment(this, ME2ME_REQUEST_CODE)
                                .setMessage(R.string.server_error_code_1)
                                .show()
                    } else {
                        // Any other error replaces the content with an error state whose repeat
                        // button is hidden, leaving back navigation as the way out.
                        viewState?.setEmptyImage(R.drawable.ic_disable_alias)
                        viewState?.setErrorShow(e.message)
                        viewState?.hideRepeatButton()
                    }
                })
        // Enablement is computed by the view model from the amount and message changes forwarded
        // to it.
        me2MeRequestFragmentViewModel.me2MeRequestFragmentButtonEnable()
                .observe(viewLifecycleOwner, Observer { enabled: Boolean ->
                    requireView().findViewById<AppCompatButton>(R.id.me2MeRequestFragmentFragmentButton)
                            ?.isEnabled = enabled
                })
        me2MeRequestFragmentViewModel.infoBlockData()
                .observe(viewLifecycleOwner, Observer { block: InfoBlock? ->
                    if (block?.bottomInfoBlock?.isNotEmpty() == true) {
                        requireView().findViewById<HideEmptyTextView>(
                                R.id.me2MeRequestFragmentFragmentBottomInfoBlock)
                                ?.setHtmlText(block.bottomInfoBlock, null, false)
                    }
                })
        me2MeRequestFragmentViewModel.fpsFormData()
                .observe(viewLifecycleOwner, Observer { form: Me2MeRequestForm? ->
                    if (form != null) {
                        viewState?.contentShow()
                    }
                })
        requireView().findViewById<TextboxControl>(R.id.me2MeRequestFragmentBanksSelect)
                ?.editText
                ?.setOnClickListener {
                    // The search screen is opened with this fragment as target and this fragment's
                    // id as the request code.
                    val searchFragment: SearchBankFragment = SearchBankFragment.newInstance()
                    searchFragment.setTargetFragment(this, this.id)
                    innerClick(searchFragment)
                }
        // Not focusable in touch mode, so a tap fires the click listener above instead of starting
        // text entry.
        requireView().findViewById<TextboxControl>(R.id.me2MeRequestFragmentBanksSelect)
                ?.editText
                ?.isFocusableInTouchMode = false
        requireView().findViewById<TextboxControl>(R.id.me2MeRequestFragmentBanksSelect)
                ?.showFakeSpinnerArrow()

        // The amount field validates with SUM_VALIDATOR and displays rubles.
        requireView().findViewById<TextboxControl>(R.id.me2MeRequestFragmentFragmentAmount)
                ?.addValidator(Validator.SUM_VALIDATOR)
        requireView().findViewById<TextboxControl>(R.id.me2MeRequestFragmentFragmentAmount)
                ?.currency = Currency.RUB
        requireView().findViewById<TextboxControl>(R.id.me2MeRequestFragmentFragmentAmount)
                ?.editText
                ?.addTextWatcher { s, _, _, _ -> me2MeRequestFragmentViewModel.amountChange(s.toString()) }
        requireView().findViewById<AppCompatButton>(R.id.me2MeRequestFragmentFragmentButton)
                ?.setOnClickListener {
                    // The amount and the message are validated on click; the message is also
                    // checked as it is typed.
                    if (requireView().findViewById<TextboxControl>(R.id.me2MeRequestFragmentFragmentAmount)
                                    ?.validate() == true && requireView().findViewById<TextboxControl>(
                                    R.id.me2MeRequestFragmentFragmentMessage)?.validate() == true) {
                        // The message length is logged as a string only after both fields pass
                        // validation.
                        Analytics.logMessageLength("sending_message_with_payment", javaClass.simpleName,
                                requireView().findViewById<TextboxControl>(
                                R.id.me2MeRequestFragmentFragmentMessage).text.length.toString())
                        // The request takes the bank id from the last observed selection and the
                        // current values of the amount and message fields.
                        val request = Me2MeRequest(payerBankId, requireView()
                                .findViewById<TextboxControl>(R.id.me2MeRequestFragmentFragmentAmount)
                                .value, requireView().findViewById<TextboxControl>(
                                R.id.me2MeRequestFragmentFragmentMessage).value)
                        // The listener comes from getVerifyListener, so the response is handled by
                        // the confirm-payment listener; sendRequest belongs to DataDroidFragment.
                        request.addListener(verifyListener)
                        sendRequest(request)
                    }
                }
        requireView().findViewById<ImageButton>(R.id.me2MeRequestFragmentBackButton)
                ?.setOnClickListener { onBackPressed() }
        // First form load; content appears when the form arrives and failures go through the error
        // observer.
        me2MeRequestFragmentViewModel.getMe2MeRequestForm()
    }

    /**
     * Responses to requests sent from this screen are handled by
     * PaymentFragment.ConfirmPaymentListener bound to this fragment.
     */
    override fun getVerifyListener(): RequestListener = PaymentFragment.ConfirmPaymentListener(this)

    companion object {
        // Shared by the retry dialog and the positive and cancel callbacks to recognise that
        // dialog.
        const val ME2ME_REQUEST_CODE = 7623
    }
}
