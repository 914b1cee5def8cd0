/*
 * Filters the stored bank list by search text held in a BehaviorSubject, and exposes both the
 * result and the text as LiveData. Typing and clearing push new text into the subject, which
 * reruns the filter. Choosing banks writes them to the bank interactor or the selected-bank
 * interactor.
 */
package ru.taltavia.faktura.multibank.ui.fragment.search_bank_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

import ru.taltavia.faktura.multibank.model.forms.SelectItem
import ru.taltavia.faktura.multibank.storage.IBankInteractor
import ru.taltavia.faktura.multibank.storage.IBankListInteractor
import ru.taltavia.faktura.multibank.storage.IDefaultPayeeBank
import ru.taltavia.faktura.multibank.storage.ISelectedBankListInteractor

class SearchBankViewModel(
        private val bankListInteractor: IBankListInteractor,
        private val bankInteractor: IBankInteractor,
        private val defaultPayeeBank: IDefaultPayeeBank,
        private val selectedBankListInteractor: ISelectedBankListInteractor
) : ISearchBankViewModel {

    /**
     * Starts as an empty string, so the full list shows before anything is typed, because every
     * name contains "".
     */
    private val search = BehaviorSubject.createDefault("")

    /**
     * The stored banks whose name contains the search text, in any case.
     */
    private val foundBanks: Observable<List<SelectItem>> = Observable.combineLatest(
            bankListInteractor.get(),
            search,
            BiFunction { banks: ArrayList<SelectItem>, text: String ->
                banks.filter { it.name.contains(text, true) }
            })

    /**
     * Built once per view model. selectItemsData, by contrast, makes a new LiveData on each call,
     * each with its own subscription to the same filter.
     */
    override val selectableBanksList: LiveData<List<SelectItem>?> =
            LiveDataReactiveStreams.fromPublisher(foundBanks.toFlowable(BackpressureStrategy.LATEST))

    override fun selectItemsData(): LiveData<List<SelectItem>?> {
        return LiveDataReactiveStreams.fromPublisher(foundBanks.toFlowable(BackpressureStrategy.LATEST))
    }

    /**
     * For example, the text "bank" keeps "Alfa-Bank" and "BANK X" and drops names that lack it.
     */
    override fun searchChange(text: String) {
        search.onNext(text)
    }

    override fun clickClearSearchButton() {
        // Empty text restores the whole list, as at the start.
        search.onNext("")
    }

    override fun searchData(): LiveData<String?> {
        // BehaviorSubject replays its latest value, so a new observer gets the current text at
        // once.
        return LiveDataReactiveStreams.fromPublisher(search.toFlowable(BackpressureStrategy.LATEST))
    }

    override fun setSelectedItems(items: List<SelectItem>) {
        // Copies into a new ArrayList, so later changes to items do not reach the stored list.
        selectedBankListInteractor.update(ArrayList(items))
    }

    /**
     * The screen that opened the search reads the chosen bank from the same storage.
     */
    override fun clickSelectItem(item: SelectItem) {
        bankInteractor.update(item)
    }
}
