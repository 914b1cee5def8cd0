/*
 * Opens the MPI page for adding another bank's card in a web view. onCreateView first creates a
 * TextBufferAnalytic for this fragment and runs its start step. It then lets WebViewFragment build
 * the view and installs a client that calls insertCardPan after each page load.
 */
package ru.taltavia.faktura.multibank.ui.fragment.card_webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.WebViewFragment
import ru.taltavia.faktura.multibank.ui.text_buffer_analytic.TextBufferAnalytic

/**
 * Adding a card of another bank on the bank's MPI page; a card number copied before fills its
 * field once the page has loaded.
 */
class CardWebViewFragment : WebViewFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val textBufferAnalytic = TextBufferAnalytic(this)
        textBufferAnalytic.executeFromStartCardWebView()
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // Assigned after super.onCreateView returns, so this client replaces any client the
            // base class set.
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // Runs on every finished page, including pages reached by redirects, not just
                    // the first.
                    textBufferAnalytic.insertCardPan(view)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(mpiSettings: String?): Fragment = CardWebViewFragment().apply {
            // Takes only the arguments bundle of a base instance, so the URL, the title and the
            // flag are stored under the base class's own keys.
            arguments = WebViewFragment.newInstance(mpiSettings, R.string.add_other_card, false).arguments
        }
    }
}
