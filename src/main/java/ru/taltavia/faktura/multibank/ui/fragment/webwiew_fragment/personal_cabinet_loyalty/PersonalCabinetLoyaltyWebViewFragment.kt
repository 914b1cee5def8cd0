/*
 * Shows a bank web page full-screen in a WebView, with the target URL and a flag for adding a back
 * URL passed as fragment arguments. Arguments come from the init block or from newInstance, which
 * replaces them. onCreateView then reads them, builds and configures the WebView and loads the
 * page. The inner client keeps every link inside this WebView, hands PDF links to an outside app,
 * and reports page-load and SSL errors to Analytics.
 */
package ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.personal_cabinet_loyalty

import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.ui.activity.MainActivity
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.WebViewFragment
import ru.taltavia.faktura.multibank.util.ActionUtils
import ru.taltavia.faktura.multibank.util.AndroidBug5497Workaround
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.network.HttpUtils
import ru.taltavia.faktura.utils.FakturaLog

class PersonalCabinetLoyaltyWebViewFragment : WebViewFragment() {

    /**
     * Opened from the drawer, with no arguments of its own: the bank's loyalty page
     * (BankSettings.sweetCardUrl) with the back URL. newInstance replaces these arguments.
     */
    init {
        // The bank settings are read when the fragment is constructed, so if no bank is selected
        // then w_url is null and onCreateView loads nothing.
        arguments = Bundle().apply {
            putString("w_url", BanksHelper.getSelectedBankSettings()?.sweetCardUrl)
            putBoolean("w_back_url", true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        layoutListener = AndroidBug5497Workaround.createLayoutListener(activity)
        webView = WebView(requireContext())
        webView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        // JavaScript and DOM storage are turned on before loadUrl, so the first page load already
        // has scripts and local storage available.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClientWithRedirect()
        webView.settings.domStorageEnabled = true
        webView.webChromeClient = WebChromeClient()
        // The local copy gives a stable value that Kotlin can smart-cast, which the mutable
        // arguments property itself does not allow.
        val arguments = arguments
        // If the key is missing or its value is null, nothing is loaded and an empty WebView is
        // returned.
        val url = if (arguments != null && arguments.containsKey("w_url")) arguments.getString("w_url") else null
        if (url != null) {
            var urlToLoad: String = url
            if (arguments != null && arguments.getBoolean("w_back_url")) {
                // The backUrl parameter is added when w_back_url is set: from the drawer, or when
                // newInstance was given withBackUrl = true.
                urlToLoad = HttpUtils.appendParameter(url, "backUrl", "https://app.bank.example")
            }
            webView.loadUrl(urlToLoad)
            FakturaLog.i("FakturaWebView", "load url: $urlToLoad")
            if (urlToLoad.contains("kubank")) {
                // Only the start of the URL is logged: a 100-character URL is cut to its first 60
                // characters, and a 30-character URL is logged whole.
                FakturaApp.crashlytics.log(urlToLoad.substring(0, minOf(60, urlToLoad.length)))
            }
        }
        // This needs the host activity to be MainActivity. A null activity gives a null action
        // bar, but any other activity type makes the cast throw.
        supportActionBar = (activity as MainActivity?)?.supportActionBar
        return webView
    }


    inner class WebViewClientWithRedirect : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // pdf открываем внешним приложением
            if (url.toLowerCase().contains(PDF_FILE)) {
                ActionUtils.actionView(activity, url)
                return true
            }
            // Loading the URL here and returning true keeps every other navigation inside this
            // WebView instead of an external browser.
            view.loadUrl(url)
            return true
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            val bundle = Bundle()
            // The error code and description are only read on API 23 and above; on older devices
            // the event carries just the URL and the fragment name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                bundle.putString("error_code", error.errorCode.toString())
                bundle.putString("error_description", error.description.toString())
            }
            // view.url is the page currently shown, which may differ from the URL of the request
            // that failed.
            bundle.putString("error_url", view.url)
            bundle.putString("fragment_name", PersonalCabinetLoyaltyWebViewFragment::class.java.simpleName)
            Analytics.logEvent("on_received_error", bundle)
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Under the default handling the load is cancelled; after that, this method only
            // reports the SSL error code and the certificate's text.
            super.onReceivedSslError(view, handler, error)
            val bundle = Bundle()
            bundle.putString("error_code", error.primaryError.toString())
            bundle.putString("error_description", error.certificate.toString())
            bundle.putString("error_url", view.url)
            bundle.putString("fragment_name", PersonalCabinetLoyaltyWebViewFragment::class.java.simpleName)
            Analytics.logEvent("on_received_ssl_error", bundle)
        }
    }

    companion object {
        private const val PDF_FILE = "pdf"

        @JvmStatic
        fun newInstance(url: String?, title: Int, withBackUrl: Boolean): PersonalCabinetLoyaltyWebViewFragment {
            val fragment = PersonalCabinetLoyaltyWebViewFragment()
            val bundle = Bundle()
            bundle.putString("w_url", url)
            bundle.putInt("w_title", title)
            bundle.putBoolean("w_back_url", withBackUrl)
            fragment.arguments = bundle
            return fragment
        }
    }
}
