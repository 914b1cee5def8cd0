package ru.taltavia.faktura.multibank.storage

/**
 * Phone numbers and card PANs from the clipboard that have already been acted on.
 */
interface ISavedPhoneOrCardPanInteractor {
    /**
     * The stored values; empty until the first update.
     */
    fun value(): List<String>
    fun update(values: List<String>)
}
