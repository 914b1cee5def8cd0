package ru.taltavia.faktura.multibank.storage

import ru.taltavia.faktura.multibank.model.forms.SelectItem

class SelectedBankListInteractor : ISelectedBankListInteractor {

    private var banks = ArrayList<SelectItem>()

    override fun update(banks: ArrayList<SelectItem>) {
        this.banks = banks
    }
}
