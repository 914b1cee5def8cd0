/*
 * Shows Link items as rows that each hold a single TextView and reports the link string of a
 * tapped row to the Callback. setItems replaces the whole list and redraws every row, so callers
 * pass the complete list each time.
 */
package ru.taltavia.faktura.multibank.ui.fragment.greetings_fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.Link

/**
 * "New products" rows of the greetings screen; a tap reports the row's address.
 */
class LinkAdapter(private val callback: Callback) : RecyclerView.Adapter<LinkAdapter.LinkHolder>() {

    interface Callback {
        fun selectItem(link: String)
    }

    /**
     * Starts empty, so the list shows no rows until setItems is called.
     */
    private var items: ArrayList<Link> = arrayListOf()

    /**
     * The caller's list is kept as it is, not copied here, so later changes the caller makes to it
     * only show after another notify.
     */
    fun setItems(items: ArrayList<Link>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkHolder {
        return LinkHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_link, parent, false) as TextView
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LinkHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        // The listener is set again on every bind because a recycled holder would otherwise still
        // report an earlier row's link.
        holder.itemView.setOnClickListener { callback.selectItem(item.link) }
    }

    class LinkHolder(val name: TextView) : RecyclerView.ViewHolder(name)
}
