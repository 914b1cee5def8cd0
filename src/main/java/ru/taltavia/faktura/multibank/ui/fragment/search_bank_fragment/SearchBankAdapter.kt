/*
 * Shows a list of selectable items in a RecyclerView, each row with a name and a logo, and reports
 * every row tap to a Callback. In multi-select mode each row's check icon is drawn from
 * selectedItems when bound, and a tap also flips that icon right away. The owner has to update
 * selectedItems from the callback, because a later rebind redraws icons from that list and not
 * from the earlier flip. Bank items load their logo through one reused ImageWorker, and other
 * items get a fallback drawable.
 */
package ru.taltavia.faktura.multibank.ui.fragment.search_bank_fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.BankSelectItem
import ru.taltavia.faktura.multibank.model.forms.SelectItem
import ru.taltavia.faktura.multibank.util.image.ImageWorker

class SearchBankAdapter(private val callback: Callback, private val multiplySelect:Boolean) :
        RecyclerView.Adapter<SearchBankAdapter.SearchHolder>() {

    interface Callback {
        fun selectItem(selectItem: SelectItem)
    }

    /**
     * Assigning a new list redraws every row. Changing the list in place does not redraw, which is
     * why clear() calls notifyDataSetChanged itself.
     */
    var items: ArrayList<SelectItem> = arrayListOf()
        set(data) {
            field = data
            notifyDataSetChanged()
        }

    /**
     * Read only while binding in multi-select mode. Membership goes through contains, so it
     * depends on SelectItem equality.
     */
    var selectedItems: ArrayList<SelectItem> = arrayListOf()

    /**
     * Holds the value returned by loadBankLogo and passes it back on the next bind, so later rows
     * reuse the same worker.
     */
    private var imageWorker: ImageWorker? = null

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder {
        return SearchHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_with_logo, parent, false)
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        val item = items[position]

        // Holders are recycled, so each bind replaces the listener with one that captures this
        // position's item.
        holder.itemView.setOnClickListener {
            callback.selectItem(item)
            if(multiplySelect){
                // Flipping only the icon gives instant feedback without a rebind. The callback
                // must change selectedItems to match, or the next bind shows the old state.
                if (holder.selectIcon.visibility == View.VISIBLE) {
                    holder.selectIcon.visibility = View.GONE
                } else {
                    holder.selectIcon.visibility = View.VISIBLE
                }
            }
        }
        // In single-select mode this code never touches the icon or the divider.
        if (multiplySelect) {
            holder.divider.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.item_bg))
            if (selectedItems.contains(item)) {
                holder.selectIcon.visibility = View.VISIBLE
            } else {
                holder.selectIcon.visibility = View.GONE
            }
        }

        holder.logoCardView.visibility = View.VISIBLE
        holder.name.text = item.name
        if (item is BankSelectItem) {
            imageWorker = ImageWorker.loadBankLogo(imageWorker, holder.image, item.icon, R.drawable.ic_another_bank)
        } else {
            holder.image.setImageResource(R.drawable.ic_another_bank)
        }

    }

    class SearchHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logoCardView: CardView = itemView.findViewById(R.id.logo_cardView)
        val image: ImageView = itemView.findViewById(R.id.logo)
        val name: TextView = itemView.findViewById(android.R.id.text1)
        val selectIcon: ImageView = itemView.findViewById(R.id.selectIcon)
        val divider: View = itemView.findViewById(R.id.divider)
    }
}
