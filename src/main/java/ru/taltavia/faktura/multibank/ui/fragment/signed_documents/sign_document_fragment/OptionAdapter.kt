/*
 * Shows each option as a checkbox and keeps the checked ones in a set. Each change reports the
 * checked options, in list order, to Callback, together with whether all of them are checked.
 */
package ru.taltavia.faktura.multibank.ui.fragment.signed_documents.sign_document_fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.DocToSign

/**
 * Положения документа, которые клиент подтверждает перед подписью: кнопка подписи доступна,
 * когда отмечены все
 */
class OptionAdapter(private val callback: Callback) : RecyclerView.Adapter<OptionAdapter.ViewHolder>() {

    private var options: List<DocToSign.OptionToConfirm> = listOf()
    /**
     * Holds options by equality; setItems empties it, so a new list starts with nothing checked.
     */
    private val selected = LinkedHashSet<DocToSign.OptionToConfirm>()

    /**
     * True when every option is checked, for example 3 of 3. An empty list gives 0 == 0, so with
     * no options the button is enabled.
     */
    val isButtonEnabled: Boolean
        get() = selected.size == options.size

    fun setItems(options: List<DocToSign.OptionToConfirm>) {
        this.options = options
        selected.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_option_to_confirm, parent, false) as CheckBox)

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = options[position]
        // Cleared first, so setting isChecked on a recycled row does not fire the previous
        // option's listener and change the set.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = option.text
        holder.checkBox.isChecked = option in selected
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            if (checked) selected.add(option) else selected.remove(option)
            // Filters the options instead of copying the set, so the callback gets the options in
            // list order, not in the order they were checked.
            callback.getSelectedOption(options.filter { it in selected })
            callback.selectItem(isButtonEnabled)
        }
    }

    class ViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    interface Callback {
        fun selectItem(isButtonEnabled: Boolean)
        fun getSelectedOption(options: List<DocToSign.OptionToConfirm>)
    }
}
