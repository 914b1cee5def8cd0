package ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import kotlin.jvm.JvmStatic

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.util.ActionUtils
import ru.taltavia.faktura.multibank.util.AndroidBug5497Workaround
import ru.taltavia.faktura.network.HttpUtils

/**
 * A web page with a title: the URL given to newInstance or, opened from the drawer without one,
 * the bank's special offers (BankSettings.sweetCardUrl).
 */
open class WebViewFragment : BaseFragment() {

    lateinit var webView: WebView

    /**
     * Keeps the page above the soft keyboard; added to the activity's view tree observer while the
     * screen is resumed.
     */
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * The activity's action bar; null without one.
     */
    var supportActionBar: ActionBar? = null

    /**
     * The brokerage account and IIS links for the local page broker_account.html, which reads
     * them from the query parameters of the same names. Either may be empty.
     */
    var newUrlBroker: String
        get() = arguments?.getString(URL_BROKER) ?: ""
        set(value) {
            arguments?.putString(URL_BROKER, value)
        }

    var newUrlIss: String
        get() = arguments?.getString(URL_ISS) ?: ""
        set(value) {
            arguments?.putString(URL_ISS, value)
        }

    /**
     * With true the page's PDF links open outside the app and the other links in this page.
     */
    fun setClientWithPDFAndRedirect(clientWithPDFAndRedirect: Boolean) {
        arguments?.putBoolean(CLIENT_WITH_PDF, clientWithPDFAndRedirect)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        layoutListener = AndroidBug5497Workaround.createLayoutListener(activity)
        supportActionBar = (activity as? AppCompatActivity)?.supportActionBar
        webView = WebView(requireContext())
        webView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = if (arguments?.getBoolean(CLIENT_WITH_PDF) == true) WebViewClientWithPDFAndRedirect() else WebViewClient()
        pageUrl()?.let { webView.loadUrl(it) }
        return webView
    }

    /**
     * The page to load; null loads none.
     */
    protected open fun pageUrl(): String? {
        val arguments = arguments
        if (arguments == null || !arguments.containsKey(W_URL)) {
            return BanksHelper.getSelectedBankSettings()?.sweetCardUrl
        }
        var url = arguments.getString(W_URL) ?: return null
        if (newUrlBroker.isNotEmpty()) {
            url = HttpUtils.appendParameter(url, URL_BROKER, newUrlBroker)
        }
        if (newUrlIss.isNotEmpty()) {
            url = HttpUtils.appendParameter(url, URL_ISS, newUrlIss)
        }
        return url
    }

    override fun onResume() {
        super.onResume()
        layoutListener?.let { activity?.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(it) }
    }

    override fun onPause() {
        super.onPause()
        layoutListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
    }

    override fun setTitle() {
        val title = arguments?.getInt(W_TITLE) ?: 0
        setTitle(if (title != 0) title else R.string.special_offers)
    }

    private inner class WebViewClientWithPDFAndRedirect : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.lowercase().contains(PDF)) {
                ActionUtils.actionView(activity, url)
            } else {
                view.loadUrl(url)
            }
            return true
        }
    }

    companion object {
        private const val W_URL = "w_url"
        private const val W_TITLE = "w_title"
        private const val W_BACK_URL = "w_back_url"
        private const val URL_BROKER = "newUrlBroker"
        private const val URL_ISS = "newUrlIss"
        private const val CLIENT_WITH_PDF = "w_client_with_pdf"
        private const val PDF = "pdf"

        /**
         * withBackUrl is kept for the pages that send a back URL to their site
         * (PersonalCabinetLoyaltyWebViewFragment).
         */
        @JvmStatic
        fun newInstance(url: String?, @StringRes title: Int, withBackUrl: Boolean): WebViewFragment {
            val fragment = WebViewFragment()
            val bundle = Bundle()
            bundle.putString(W_URL, url)
            bundle.putInt(W_TITLE, title)
            bundle.putBoolean(W_BACK_URL, withBackUrl)
            fragment.arguments = bundle
            return fragment
        }
    }
}
