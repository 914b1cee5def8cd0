/*
 * Contract of the bank search screen: filtered bank lists and the search text as LiveData, plus
 * calls that change the search and store the chosen bank or banks.
 */
package ru.taltavia.faktura.multibank.ui.fragment.search_bank_fragment

import androidx.lifecycle.LiveData

import ru.taltavia.faktura.multibank.model.forms.SelectItem

interface ISearchBankViewModel {
    val selectableBanksList: LiveData<List<SelectItem>?>
    fun selectItemsData(): LiveData<List<SelectItem>?>
    fun searchChange(text: String)
    fun clickClearSearchButton()
    fun searchData(): LiveData<String?>
    fun setSelectedItems(items: List<SelectItem>)
    fun clickSelectItem(item: SelectItem)
}
