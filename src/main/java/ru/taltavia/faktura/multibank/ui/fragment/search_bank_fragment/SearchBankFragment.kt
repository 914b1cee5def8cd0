/*
 * Shows a searchable list of banks for choosing a payee bank, in single- or multi-select mode as
 * set by the fragment arguments. Typed text goes to the view model. Its search-text LiveData
 * drives the field and the clear button, and its item LiveData feeds showData, which fills
 * SearchBankAdapter. In single mode a tap hands the item to the view model and closes the screen.
 * In multi mode a tap toggles the item in selectedItemsData and pushes that list to the view
 * model, and the screen stays open. Analytics events record the screen opening and each choice,
 * noting whether anything was typed.
 */
package ru.taltavia.faktura.multibank.ui.fragment.search_bank_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.fragment_filter.view.*

import org.koin.android.ext.android.inject

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ext.addTextWatcher
import ru.taltavia.faktura.multibank.model.forms.SelectItem
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.util.analytics.Analytics

class SearchBankFragment : BaseFragment() {

    companion object {
        const val KEY_MULTIPLY_SELECT = "multiplySelect"
        const val KEY_SELECTED_ITEMS_DATA = "selectedItemsData"
        const val WITH_SEARCH = "Выбор из списка с использованием поиска"
        const val WITHOUT_SEARCH = "Выбор из списка без использования поиска"
        const val OPEN_SCREEN = "Открытие экрана \"Банк получателя\""

        fun newInstance(): SearchBankFragment = SearchBankFragment()

        /**
         * The items are copied into an ArrayList because putParcelableArrayList only accepts
         * ArrayList, so SelectItem has to be Parcelable.
         */
        fun newInstance(multiplySelect: Boolean, selectedItemsData: List<SelectItem>): SearchBankFragment {
            val fragment = SearchBankFragment()
            val args = Bundle()
            args.putBoolean(KEY_MULTIPLY_SELECT, multiplySelect)
            val arrayList = ArrayList<SelectItem>()
            arrayList.addAll(selectedItemsData)
            args.putParcelableArrayList(KEY_SELECTED_ITEMS_DATA, arrayList)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * ViewModel
     */
    private val searchBankViewModel: ISearchBankViewModel by inject()

    /**
     * Set by the first text change and never reset. It is read when a tap is logged, to pick
     * WITH_SEARCH or WITHOUT_SEARCH.
     */
    private var isSearchUsed = false

    /**
     * Lazy, so the arguments are read on first use. It falls back to false when there are no
     * arguments, as with the no-argument newInstance.
     */
    private val multiplySelect: Boolean by lazy {
        arguments?.getBoolean(KEY_MULTIPLY_SELECT, false) ?: false
    }

    /**
     * The callback mutates this same instance, and showData hands it to the adapter as
     * selectedItems, so toggles show up on the next bind.
     */
    private val selectedItemsData: ArrayList<SelectItem> by lazy {
        arguments?.getParcelableArrayList(KEY_SELECTED_ITEMS_DATA) ?: arrayListOf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
            = inflater.inflate(R.layout.fragment_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        view.findViewById<ImageView>(R.id.fpsIcon).visibility = View.VISIBLE
        Analytics.logEventPushWithParameter("fps_choose_bank", "item_id", OPEN_SCREEN)
    }

    private fun initUi() {
        requireView().filter.hint = getString(R.string.action_search)
        requireView().filter.requestFocus()
        initToolbar()

        requireView().clear_btn.setOnClickListener { searchBankViewModel.clickClearSearchButton() }

        requireView().filter.addTextWatcher { s, _, _, _ ->
            searchBankViewModel.searchChange(s.toString())
            isSearchUsed = true
        }

        searchBankViewModel.searchData().observe(viewLifecycleOwner, Observer { text ->
            if (text != null) {
                // Writing back only when the text differs stops setText from firing the text
                // watcher again and resending unchanged text.
                if (text != requireView().filter.text.toString()) {
                    requireView().filter.setText(text)
                }

                if (text.isNotEmpty()) {
                    requireView().clear_btn.visibility = View.VISIBLE
                } else {
                    requireView().clear_btn.visibility = View.GONE
                }
            }
        })

        if (multiplySelect) {
            // Merges the lists with selected items first and removes duplicates by id. For
            // example, selected [A] and an emission of [B, A, C] give [A, B, C]. Selected items
            // stay listed even when the emission lacks them.
            searchBankViewModel.selectableBanksList.observe(viewLifecycleOwner, Observer { selectableItemsData ->
                val showList = arrayListOf<SelectItem>()
                showList.addAll(selectedItemsData)
                selectableItemsData?.forEach { banksListItem ->
                    if (showList.none { it.id == banksListItem.id }) {
                        showList.add(banksListItem)
                    }
                }

                showData(showList)
            })
        } else {
            searchBankViewModel.selectItemsData().observe(viewLifecycleOwner, Observer { itemsData ->
                if (itemsData != null) {
                    showData(itemsData)
                }
            })
        }
        // Observers are registered before the adapter exists. This works because LiveData delivers
        // only once the view lifecycle is started, which happens after onViewCreated returns.
        // Otherwise showData would hit the uninitialised lateinit adapter.
        initRecyclerView()
    }

    private fun getSearchTypeString(): String{
        return if(isSearchUsed) WITH_SEARCH else WITHOUT_SEARCH
    }

    /**
     * RecyclerView
     */

    private lateinit var searchBankAdapter: SearchBankAdapter

    private val callback = object : SearchBankAdapter.Callback {

        // Both modes log two analytics events first. Multi mode then toggles membership and
        // returns without closing, while single mode reports the item and navigates back.
        override fun selectItem(selectItem: SelectItem) {
            Analytics.logEventPushWithParameter("fps_choose_bank", "item_id", getSearchTypeString())
            Analytics.logEventPushWithParameter("fps_choose_bank_name", "item_id", selectItem.name)
            if (multiplySelect) {
                // contains and remove depend on SelectItem equality. An equal but distinct
                // instance counts as already selected.
                if (selectedItemsData.contains(selectItem)) {
                    selectedItemsData.remove(selectItem)
                } else {
                    selectedItemsData.add(selectItem)
                }
                searchBankViewModel.setSelectedItems(selectedItemsData)
                return
            }
            searchBankViewModel.clickSelectItem(selectItem)
            onBackPressed()
        }
    }


    private fun initRecyclerView() {
        searchBankAdapter = SearchBankAdapter(callback, multiplySelect)
        requireView().content.adapter = searchBankAdapter
        // The layout manager is set only when a context is attached.
        context?.let {
            requireView().content.layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
        }
    }

    private fun showData(itemsData: List<SelectItem>) {
        if (multiplySelect) {
            // Shares the fragment's list by reference, so the adapter sees the callback's later
            // changes.
            searchBankAdapter.selectedItems = selectedItemsData
        }
        // Copies into a new ArrayList so the adapter's clear() cannot empty the caller's list.
        searchBankAdapter.items = itemsData.toCollection(ArrayList())
    }

    private fun initToolbar() {
        // Multi mode swaps in its own title and a close icon, and both modes wire the button to go
        // back.
        if (multiplySelect) {
            requireView().fragment_filter_title.text = (getString(R.string.select_banks))
            requireView().fragment_filter_BackButton.setImageResource(R.drawable.ic_close_dark)
        } else {
            requireView().fragment_filter_title.text = (getString(R.string.cur_payee_bank))
        }
        requireView().fragment_filter_BackButton.setOnClickListener { onBackPressed() }
    }
}
