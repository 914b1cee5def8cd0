/*
 * Checks and saves phone numbers or card PANs, and holds one PAN until the card web view takes it.
 */
package ru.taltavia.faktura.multibank.ui.text_buffer_analytic

interface ITextBufferAnalyticViewModel {
    fun isAlreadySavedPhoneNumberOrCardPan(phoneNumberOrCardPan: String): Boolean
    fun savePhoneNumberOrCardPan(phoneNumberOrCardPan: String)
    fun saveCardNumberToInsertInWebView(cardPan: String)
    fun getCardPanForCardWebView(): String?
    fun clearCardPanAfterInsert()
}
