/*
 * Reads the first clipboard item and, when it looks like a phone number or card PAN, offers it to
 * the user in one of three ways. On the main page it shows an action dialog with payment or
 * transfer choices. In a phone form it fills a MaskControl. In a card web page it writes the value
 * into the element with id 'pan'. Every route reads the clipboard through
 * getTextFromBufferIfExistOrEmpty and asks the injected view model whether the value was already
 * handled, so the same clipboard content is offered only once. The card web view flow has two
 * steps: executeFromStartCardWebView stores a PAN, and insertCardPan later consumes it.
 */
package ru.taltavia.faktura.multibank.ui.text_buffer_analytic

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.webkit.WebView
import android.widget.Toast

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.java.standalone.KoinJavaComponent

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.db.ServicesDbHelper
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.BankSettings
import ru.taltavia.faktura.multibank.model.CategoryType
import ru.taltavia.faktura.multibank.model.forms.MaskControl
import ru.taltavia.faktura.multibank.ui.FragmentHelper
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.ui.fragment.C2cFragment
import ru.taltavia.faktura.multibank.ui.fragment.MainPageFragment
import ru.taltavia.faktura.multibank.ui.fragment.ServicePaymentFragment
import ru.taltavia.faktura.multibank.ui.fragment.TransferByPhoneFragment
import ru.taltavia.faktura.multibank.ui.fragment.action_dialog.Action
import ru.taltavia.faktura.multibank.ui.fragment.action_dialog.ActionDialog
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsFragment
import ru.taltavia.faktura.multibank.ui.fragment.phone_transfer.PhoneTransferFragment
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.formatCardPan
import ru.taltavia.faktura.multibank.util.formatPhoneForSave
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.multibank.util.isCardPan
import ru.taltavia.faktura.multibank.util.isPhoneNumber
import ru.taltavia.faktura.multibank.util.analytics.Analytics

/**
 * baseFragment supplies the fragment manager for the dialogs and receives innerClick navigation
 * when a dialog action is tapped.
 */
class TextBufferAnalytic(private val baseFragment: BaseFragment) {

    /**
     * Resolved from Koin when the instance is built. It keeps the values already offered and the
     * pending card PAN that insertCardPan consumes.
     */
    private val bufferAnalyticViewModel = KoinJavaComponent.get(ITextBufferAnalyticViewModel::class.java)

    /**
     * Acts only when the top of the back stack is MainPageFragment. If there is no fragment
     * manager or no last fragment, nothing happens.
     */
    fun executeFromMain() {
        baseFragment.fragmentManager?.let { fragmentManager ->
            FragmentHelper.getLastInBackStack(fragmentManager)?.let { lastFragment ->
                if (lastFragment is MainPageFragment) {
                    // The buffer check is deferred by DELAY (100 ms) on the calling thread's
                    // looper. It uses the fragment manager captured now, not one looked up when
                    // the runnable runs.
                    Handler().postDelayed({
                        checkTextBuffer(fragmentManager)
                    }, DELAY.toLong())
                }
            }
        }
    }

    /**
     * Pastes only when the control exists, its value is non-null and that value is not already a
     * phone number. A field that already holds a phone number is never overwritten.
     */
    fun pastePhone(control: MaskControl?) {
        control?.let {
            control.value?.let {
                if (!it.isPhoneNumber()) {
                    pasteToControl(control)
                }
            }
        }
    }

    /**
     * Stores a clipboard PAN for a later insertCardPan call. Unlike the dialog and paste routes,
     * it does not check isScanBufferEnabled, and the !! throws if there is no app context.
     */
    fun executeFromStartCardWebView() {
        val context = FakturaApp.getContext()!!
        val text = getTextFromBufferIfExistOrEmpty(context)
        if (text.isCardPan()) {
            // Trims characters up to ' ' (spaces and control characters) so the saved key matches
            // the trimmed form that getDialog saves.
            val textString = text.toString().trim { it <= ' ' }

            if (!bufferAnalyticViewModel.isAlreadySavedPhoneNumberOrCardPan(textString)) {
                bufferAnalyticViewModel.saveCardNumberToInsertInWebView(textString)
                bufferAnalyticViewModel.savePhoneNumberOrCardPan(textString)
            }
        }
    }

    fun savePhoneNumberOrCardPan(phoneNumberOrCardPan: String) {
        bufferAnalyticViewModel.savePhoneNumberOrCardPan(phoneNumberOrCardPan)
    }

    /**
     * Clears the pending PAN before loading, so each stored PAN is inserted at most once. With no
     * pending PAN, it passes the page's HTML to HtmlAnalyzer.checkHtml instead and shows no toast.
     */
    fun insertCardPan(webView: WebView) {
        val cardPan = bufferAnalyticViewModel.getCardPanForCardWebView()
        var isNeedShowToast = true
        bufferAnalyticViewModel.clearCardPanAfterInsert()
        val urlString: String
        if (TextUtils.isEmpty(cardPan)) {
            urlString = "javascript:HtmlAnalyzer.checkHtml(document.getElementsByTagName('html')[0].innerHTML);"
            isNeedShowToast = false
        } else {
            // The PAN is placed inside a single-quoted JavaScript string literal assigned to the
            // 'pan' field.
            urlString = "javascript:document.getElementById('pan').value = '$cardPan';"
        }
        webView.loadUrl(urlString)

        if (isNeedShowToast) {
            Toast.makeText(FakturaApp.getContext(),
                    getStringFromRemote(R.string.toast_pan_paste), Toast.LENGTH_SHORT).show()

        }
    }

    /**
     * The evaluateJavascript result arrives JSON-encoded, so an empty field comes back as "\"\"".
     * Stripping the quotes turns it into an empty string, which fails isCardPan and triggers the
     * paste.
     */
    fun pasteCardNumber(webView: WebView) {
        webView.evaluateJavascript("(function() { return (document.getElementById('pan').value); })();") { value ->
            val cardPan = value.replace("\"", "")
            if (!cardPan.trim { it <= ' ' }.isCardPan()) {
                pasteToWebViewInput(webView)
            }
        }
    }

    /**
     * The card paste is gated by the selected bank's isScanBufferEnabled flag and by an available
     * context.
     */
    private fun pasteToWebViewInput(webView: WebView) {
        val bankSettings = BanksHelper.getSelectedBankSettings()
        val context = FakturaApp.getContext()
        if (context != null
                && bankSettings != null
                && bankSettings.isScanBufferEnabled) {
            pasteCardPan(context, webView)
        }
    }

    private fun checkTextBuffer(fragmentManager: FragmentManager) {
        val bankSettings = BanksHelper.getSelectedBankSettings()
        val context = FakturaApp.getContext()
        // No dialog while a bottom sheet is already shown
        var needShowDialog = true
        // Any BottomSheetDialogFragment among the manager's current fragments suppresses the
        // dialog, so the action dialog never stacks on another sheet.
        @Suppress("LoopToCallChain")
        for (fragment in fragmentManager.fragments) {
            if (fragment is BottomSheetDialogFragment) {
                needShowDialog = false
                break
            }
        }
        // All four conditions must hold. A missing context or missing bank settings silently skips
        // the check.
        if (context != null && bankSettings != null && bankSettings.isScanBufferEnabled && needShowDialog) {
            getDialog(context, bankSettings, fragmentManager)
        }
    }

    private fun pasteToControl(control: MaskControl) {
        val bankSettings = BanksHelper.getSelectedBankSettings()
        val context = FakturaApp.getContext()
        if (context != null
                && bankSettings != null
                && bankSettings.isScanBufferEnabled) {
            pastePhone(context, control)
        }
    }

    /**
     * The formatted form is used for the duplicate check and saving, but the raw clipboard text is
     * what goes into the control and the analytics event.
     */
    private fun pastePhone(context: Context, control: MaskControl) {
        val text = getTextFromBufferIfExistOrEmpty(context)
        if (text.toString().isPhoneNumber()) {
            val textForSave = text.formatPhoneForSave()
            if (!bufferAnalyticViewModel.isAlreadySavedPhoneNumberOrCardPan(textForSave)) {
                Analytics.logEvent("InsertedPhoneFromBuffer", Bundle().apply {
                    putString("phoneNumber", text.toString())
                })

                bufferAnalyticViewModel.savePhoneNumberOrCardPan(textForSave)

                control.value = text.toString()
                Toast.makeText(context,
                        getStringFromRemote(R.string.toast_phone_paste), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Unlike executeFromStartCardWebView, nothing is trimmed here, so both the isCardPan check and
     * the saved key use the text exactly as copied.
     */
    private fun pasteCardPan(context: Context, webView: WebView) {
        val text = getTextFromBufferIfExistOrEmpty(context)
        if (text.toString().isCardPan()) {
            val textString = text.toString()

            if (!bufferAnalyticViewModel.isAlreadySavedPhoneNumberOrCardPan(textString)) {

                Analytics.logEvent("InsertedPanFromBuffer")
                bufferAnalyticViewModel.savePhoneNumberOrCardPan(textString)

                // The callback is empty, so the script's result is ignored.
                webView.evaluateJavascript("(function() { (document.getElementById('pan').value = '$textString'); })();") {}
                Toast.makeText(context,
                        getStringFromRemote(R.string.toast_pan_paste), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The phone check and the card check both run on the same clipboard text, and each shows its
     * own dialog under a different tag.
     */
    private fun getDialog(context: Context, bankSettings: BankSettings, fragmentManager: FragmentManager) {
        val text = getTextFromBufferIfExistOrEmpty(context)
        val categories = ServicesDbHelper.getCategories()
        // The pay-by-phone action needs isFsgEnabled plus a category list that contains the
        // BILLING_ITEM1 name. A null category list disables it.
        val phoneCategoryEnabled = bankSettings.isFsgEnabled
                && categories != null
                && categories.contains(CategoryType.BILLING_ITEM1.name)
        if (text.canShowDialogAboutPhoneNumberCopy(phoneCategoryEnabled, bankSettings)) {
            val phone = text.toString()
            val textForSave = text.formatPhoneForSave()
            // The value is saved before the dialog is shown, so dismissing the dialog without
            // choosing an action still prevents it from being offered again.
            if (!bufferAnalyticViewModel
                            .isAlreadySavedPhoneNumberOrCardPan(textForSave)) {

                bufferAnalyticViewModel.savePhoneNumberOrCardPan(textForSave)

                val list = ArrayList<Action>()
                if (phoneCategoryEnabled) {
                    list.add(Action(getStringFromRemote(R.string.action_pay_by_phone),
                            object : Action.Callback {
                                override fun clickButton() {
                                    Analytics.logEvent("DialogfoundPhoneInBuffer.tap.billingForm")
                                    baseFragment.innerClick(ServicePaymentFragment.newInstanceWithPhone(context, phone))
                                }
                            }))
                }
                // At most one transfer action is added. Trace: isGetVisaAlias false,
                // isTransferFpsEnabled true, isShowTransfersByPhone false selects FpsFragment.
                // Only by-phone enabled selects TransferByPhoneFragment. Any other combination
                // with at least one flag set selects PhoneTransferFragment. With all three flags
                // false, only the pay action can be present.
                if (!bankSettings.isGetVisaAlias && !bankSettings.isTransferFpsEnabled && bankSettings.isShowTransfersByPhone) {
                    list.add(Action(getStringFromRemote(R.string.action_sent_transfer),
                            object : Action.Callback {
                                override fun clickButton() {
                                    Analytics.logEvent("DialogfoundPhoneInBuffer.tap.transferByPhone")
                                    baseFragment.innerClick(TransferByPhoneFragment.newInstance(phone))
                                }
                            }))
                } else if (!bankSettings.isGetVisaAlias && bankSettings.isTransferFpsEnabled && !bankSettings.isShowTransfersByPhone) {
                    list.add(Action(getStringFromRemote(R.string.action_sent_transfer),
                            object : Action.Callback {
                                override fun clickButton() {
                                    Analytics.logEvent("DialogfoundPhoneInBuffer.tap.fps")
                                    baseFragment.innerClick(FpsFragment.newInstance(phone, false, false))
                                }
                            }))
                } else if (bankSettings.isGetVisaAlias || bankSettings.isTransferFpsEnabled || bankSettings.isShowTransfersByPhone) {
                    list.add(Action(getStringFromRemote(R.string.action_sent_transfer),
                            object : Action.Callback {
                                override fun clickButton() {
                                    Analytics.logEvent("DialogfoundPhoneInBuffer.tap.insideBank")
                                    baseFragment.innerClick(PhoneTransferFragment.newInstance(phone))
                                }
                            }))
                }
                // The dialog title receives the raw clipboard text rather than the formatted
                // phone.
                val actionDialog = ActionDialog.newInstance(
                        R.drawable.ic_search,
                        getStringFromRemote(R.string.action_dialog_title_copy_phone_number, text),
                        list)

                Analytics.logEvent("DialogfoundPhoneInBuffer",
                        Bundle().apply {
                            putString("phoneNumber", phone)
                        })
                actionDialog.show(fragmentManager, "copy_phone_number_key")
            }
        }

        if (text.canShowDialogAboutCardPanCopy(bankSettings)) {
            val textString = text.toString().trim { it <= ' ' }
            if (!bufferAnalyticViewModel.isAlreadySavedPhoneNumberOrCardPan(textString)) {
                // Also stored as the pending PAN, so a card web page opened later can prefill it
                // through insertCardPan.
                bufferAnalyticViewModel.saveCardNumberToInsertInWebView(textString)
                bufferAnalyticViewModel.savePhoneNumberOrCardPan(textString)

                // canShowDialogAboutCardPanCopy guarantees that at least one of these two actions
                // is added.
                val list = ArrayList<Action>()
                if (bankSettings.isEnableOwnBankC2c) {
                    list.add(Action(getStringFromRemote(R.string.action_transfer_own_bank),
                            object : Action.Callback {
                                override fun clickButton() {
                                    Analytics.logEvent("DialogfoundPanInBuffer.tap.InsideBank")
                                    baseFragment.innerClick(C2cFragment.newInstance(true))
                                }
                            }))
                }
                if (bankSettings.isEnableOtherBankC2c) {
                    list.add(Action(getStringFromRemote(R.string.action_transfer_other_bank),
                            object : Action.Callback {
                                override fun clickButton() {
                                    Analytics.logEvent("DialogfoundPanInBuffer.tap.OtherBank")
                                    baseFragment.innerClick(C2cFragment.onlyCardToCard())
                                }
                            }))
                }
                // The title shows the formatted PAN, while the value saved above is the trimmed
                // raw text.
                val formattedPan = text.formatCardPan()
                val actionDialog = ActionDialog.newInstance(
                        R.drawable.ic_search,
                        getStringFromRemote(R.string.action_dialog_title_copy_card_number, formattedPan),
                        list)

                Analytics.logEvent("DialogfoundPanInBuffer")
                actionDialog.show(fragmentManager, "copy_card_pan_number_key")
            }
        }
    }

    /**
     * Never returns null. It returns the first clip item's text, or an empty string when there is
     * no clip, no items, a null first item, or a first item without text. The last two cases are
     * logged to analytics.
     */
    private fun getTextFromBufferIfExistOrEmpty(context: Context): CharSequence {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.primaryClip?.let {
            if (it.itemCount > 0) {
                val item = it.getItemAt(0)
                item?.let {
                    item.text?.let {
                        return it
                    }

                    // When the item has no text, its htmlText and uri (if present) are logged
                    // instead of being converted to text.
                    val params = Bundle()
                    item.htmlText?.let {
                        params.putString("htmlText", item.htmlText)
                    }
                    item.uri?.let {
                        params.putString("uri", item.uri.toString())
                    }

                    Analytics.logEvent("textBuffer: text is null", params)
                    return ""
                }
                Analytics.logEventWithInfo("unexpected_problem", "textBuffer: itemCount > 0, but first item null")
                return ""
            }
        }
        return ""
    }

    companion object {
        /**
         * Delay in milliseconds before the main-page buffer check.
         */
        const val DELAY = 100
    }
}
