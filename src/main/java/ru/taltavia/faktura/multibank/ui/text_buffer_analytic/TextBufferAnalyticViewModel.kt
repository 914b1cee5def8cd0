/*
 * Keeps the saved phone-or-PAN list in one interactor and the PAN for the card web view in a plain
 * field. A PAN set by saveCardNumberToInsertInWebView stays until clearCardPanAfterInsert, and a
 * second set overwrites it.
 */
package ru.taltavia.faktura.multibank.ui.text_buffer_analytic

import ru.taltavia.faktura.multibank.storage.ISavedPhoneOrCardPanInteractor

class TextBufferAnalyticViewModel(
        private val savedPhoneOrCardPanInteractor: ISavedPhoneOrCardPanInteractor
) : ITextBufferAnalyticViewModel {

    /**
     * The PAN waiting to be inserted into the card web view, held until it is taken.
     */
    private var cardPanForCardWebView: String? = null

    override fun isAlreadySavedPhoneNumberOrCardPan(phoneNumberOrCardPan: String): Boolean {
        return savedPhoneOrCardPanInteractor.value().contains(phoneNumberOrCardPan)
    }

    override fun savePhoneNumberOrCardPan(phoneNumberOrCardPan: String) {
        // Writes back a copy with the value appended; there is no duplicate check here, which is
        // left to isAlreadySavedPhoneNumberOrCardPan.
        val saved = ArrayList(savedPhoneOrCardPanInteractor.value())
        saved.add(phoneNumberOrCardPan)
        savedPhoneOrCardPanInteractor.update(saved)
    }

    override fun saveCardNumberToInsertInWebView(cardPan: String) {
        cardPanForCardWebView = cardPan
    }

    override fun getCardPanForCardWebView(): String? = cardPanForCardWebView

    override fun clearCardPanAfterInsert() {
        cardPanForCardWebView = null
    }
}
