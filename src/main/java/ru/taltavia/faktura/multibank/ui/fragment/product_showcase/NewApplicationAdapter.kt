/*
 * Lists the ProductToOpen values it is given, one row each, mapping each value to an icon and a
 * title. A tap reports the row's value to the ApplicationListener. The list passed to the
 * constructor is the one shown, and nothing here replaces it.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_showcase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.R

/**
 * Receives the enum value of the tapped row, not its position.
 */
interface ApplicationListener {
    fun clickItem(productToOpen: ProductToOpen)
}

/**
 * Rows of the products the bank lets the user open: an icon and a name each.
 */
class NewApplicationAdapter(private val items: ArrayList<ProductToOpen>, private val listener: ApplicationListener) :
    RecyclerView.Adapter<NewApplicationAdapter.Holder>() {

    /**
     * Looks up the row's views once per inflated row, so binding does not search for them again.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.drawer_image)
        val text: TextView = view.findViewById(R.id.drawer_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.drawer_list_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = items[position]
        // This when is an expression with no else, so adding a ProductToOpen value without a
        // branch here stops compilation. Several values share ic_loan: for example, OPEN_IPOTEKA
        // and LOAN_REFINANCE differ only in their title.
        val (icon, title) = when (product) {
            ProductToOpen.OPEN_ACCOUNT -> R.drawable.ic_account to R.string.open_account
            ProductToOpen.OPEN_DEPOSIT -> R.drawable.ic_deposit to R.string.open_deposit
            ProductToOpen.OPEN_LOAN -> R.drawable.ic_loan to R.string.open_loan
            ProductToOpen.OPEN_IPOTEKA -> R.drawable.ic_loan to R.string.open_ipoteka
            ProductToOpen.LOAN_REFINANCE -> R.drawable.ic_loan to R.string.loan_refinance
            ProductToOpen.OPEN_BROKER_ACCOUNT -> R.drawable.ic_new_product_profile to R.string.investment_services_title
            ProductToOpen.TAX_DEDUCTION -> R.drawable.ic_tax_deduction to R.string.profile_item_tax_deduction
        }
        holder.image.setImageResource(icon)
        holder.text.setText(title)
        // Set on every bind, because a recycled holder would otherwise keep the listener of the
        // item it showed before.
        holder.itemView.setOnClickListener { listener.clickItem(product) }
    }
}
