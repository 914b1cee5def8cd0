package ru.taltavia.faktura.multibank.ui.fragment.card_webview

import androidx.fragment.app.Fragment
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.WebViewFragment

/**
 * Adding a card of another bank on the bank's MPI page.
 */
class CardWebViewFragment : WebViewFragment() {
    companion object {
        @JvmStatic
        fun newInstance(mpiSettings: String?): Fragment = CardWebViewFragment().apply {
            arguments = WebViewFragment.newInstance(mpiSettings, R.string.add_other_card, false).arguments
        }
    }
}
