package ru.taltavia.faktura.multibank.ui.fragment.signed_documents

import androidx.lifecycle.ViewModel
import ru.cryptopro.mydss.sdk.v2.DSSOperation
import ru.cryptopro.mydss.sdk.v2.DSSUser

/**
 * Общие данные экранов документов на подпись: выбранная операция сервиса DSS и его пользователь
 */
class SignedDocumentsViewModel : ViewModel() {
    var dssOperation: DSSOperation? = null
    var dssUser: DSSUser? = null
}
