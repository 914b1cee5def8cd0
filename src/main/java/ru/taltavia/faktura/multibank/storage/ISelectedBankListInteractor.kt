package ru.taltavia.faktura.multibank.storage

import ru.taltavia.faktura.multibank.model.forms.SelectItem

/**
 * Banks selected in the multi-select bank search.
 */
interface ISelectedBankListInteractor {
    fun update(banks: ArrayList<SelectItem>)
}
