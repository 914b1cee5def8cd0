// Stand-in for Kotlin Android Extensions' accessors of layout fragment_product_showcase: only the
// views ProductShowcaseFragment uses (the two RobotoTextViews are typed as their TextView base,
// since this module cannot see the app's classes).
package kotlinx.android.synthetic.main.fragment_product_showcase

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.findViewByIdName

val Fragment.application_list: RecyclerView get() = requireView().findViewByIdName("application_list")
val Fragment.productShowCaseBackButton: ImageButton get() = requireView().findViewByIdName("productShowCaseBackButton")
val Fragment.recycler_card_issue: RecyclerView get() = requireView().findViewByIdName("recycler_card_issue")
val Fragment.product_showcase_all_cards: TextView get() = requireView().findViewByIdName("product_showcase_all_cards")
val Fragment.image_add_card: ImageView get() = requireView().findViewByIdName("image_add_card")
val Fragment.text_add_card: TextView get() = requireView().findViewByIdName("text_add_card")
val Fragment.robotoTextView: TextView get() = requireView().findViewByIdName("robotoTextView")
