/*
 * Keeps the list from the last update in a plain field; update replaces it and never merges.
 */
package ru.taltavia.faktura.multibank.storage

class SavedPhoneOrCardPanInteractor : ISavedPhoneOrCardPanInteractor {

    private var values: List<String> = emptyList()

    override fun value(): List<String> = values

    override fun update(values: List<String>) {
        this.values = values
    }
}
