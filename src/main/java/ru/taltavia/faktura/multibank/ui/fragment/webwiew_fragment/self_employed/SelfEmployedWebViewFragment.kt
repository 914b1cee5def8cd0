package ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.self_employed

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.BackInterface
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.WebViewFragment

/**
 * The section for the self-employed (NPD): its web page.
 */
class SelfEmployedWebViewFragment : WebViewFragment(), BackInterface {

    /**
     * Back first goes back through the pages opened in the section.
     */
    var needInnerNavigation = false

    /**
     * Opened from the profile menu rather than from the drawer.
     */
    var fromProfile = false

    override fun pageUrl(): String = URL

    override fun customBackBehaviour(): Boolean {
        if (needInnerNavigation && view != null && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    override fun setTitle() {
        setTitle(R.string.self_employed)
    }

    companion object {
        /**
         * The same page as the profile's self-employed item opens on the builds without this
         * section.
         */
        private const val URL = "https://landing.example/skins/bank/landing/index_self.html"
    }
}
