/*
 * Shows the CardProduct items given through setData, each with its name and a picture that
 * ImageWorker loads over a placeholder. A tap calls onClick with that card.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_showcase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.CardProduct
import ru.taltavia.faktura.multibank.util.Metrics
import ru.taltavia.faktura.multibank.util.image.ImageWorker

/**
 * The card products of the carousel: the card's picture and name; a tap picks the card.
 */
class NewCardAdapter(private val onClick: (CardProduct) -> Unit) : RecyclerView.Adapter<NewCardAdapter.Holder>() {

    /**
     * Empty until setData is called, so the list starts with no rows.
     */
    private var items: List<CardProduct> = emptyList()

    /**
     * Replaces the list reference, without copying it, and redraws every row.
     */
    fun setData(list: List<CardProduct>) {
        items = list
        notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val logo: ImageView = view.findViewById(R.id.logo)
        val text: TextView = view.findViewById(android.R.id.text1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_with_logo, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val card = items[position]
        holder.text.text = card.name
        // Resets the view to the stub before loadImage runs, so a recycled row starts from the
        // stub and not from the previous card's picture.
        holder.logo.setImageResource(R.drawable.ic_stub_card_for_finance)
        ImageWorker.freeDocCache(Metrics.DSF_IMG_SIZE).loadImage(card.image, holder.logo)
        holder.itemView.setOnClickListener { onClick(card) }
    }
}
