/*
 * Binds SimpleImgAndTextRecourseModel items to menu rows. updateDataList swaps in a new list and
 * redraws every row.
 */
package ru.taltavia.faktura.multibank.ui.fragment.profile_fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.SimpleImgAndTextRecourseModel

/**
 * The profile menu: icon, text and, unless hideBadge, the item's count when it has one. A tap
 * reports the item's code, not its position.
 */
class ProfileAdapter(private var items: ArrayList<SimpleImgAndTextRecourseModel>, private val hideBadge: Boolean,
                     private val onClick: (Int) -> Unit) : RecyclerView.Adapter<ProfileAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.drawer_image)
        val text: TextView = view.findViewById(R.id.drawer_text)
        val badge: TextView = view.findViewById(R.id.drawer_right_text)
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show only after another
     * notify.
     */
    fun updateDataList(items: ArrayList<SimpleImgAndTextRecourseModel>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.drawer_list_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.image.setImageResource(item.imageRes)
        holder.text.setText(item.textRes)
        // The badge shows only for a positive count: 3 shows "3", while 0 or a negative number
        // hides it. hideBadge hides it for every item.
        holder.badge.visibility = if (!hideBadge && item.number > 0) View.VISIBLE else View.GONE
        // Set whether the badge is visible or not, so each bind overwrites the count left by the
        // previous item of a recycled row.
        holder.badge.text = item.number.toString()
        holder.itemView.setOnClickListener { onClick(item.code) }
    }
}
