package ru.taltavia.faktura.multibank.ui.fragment.pay_by_qr_code_fragment

import android.os.Bundle
import ru.taltavia.faktura.multibank.model.QrBundleKeysAnalytics
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.ui.fragment.QrScannerFragment
import ru.taltavia.faktura.multibank.util.analytics.Analytics

/**
 * Payment by QR code, the host of the scanner that sends the scan's analytics itself.
 */
class PayByQrCodeFragment : BaseFragment() {

    fun setQrAnalyticsData(bundle: Bundle, map: HashMap<String, Any>, keys: QrBundleKeysAnalytics) {
        Analytics.sendAnalyticsEvent(QrScannerFragment.QR_SCANNER, bundle, map)
    }
}
