// Stand-in for Kotlin Android Extensions' accessors of layout sign_document_view_fragment: only the
// views SignDocumentFragment uses (signDocumentFragmentDetailInfo is the app's HideEmptyTextView,
// typed here as its TextView base, since this module cannot see the app's classes).
package kotlinx.android.synthetic.main.sign_document_view_fragment

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.findViewByIdName

val Fragment.sign_doc_button: AppCompatButton get() = requireView().findViewByIdName("sign_doc_button")
val Fragment.sign_doc_name: TextView get() = requireView().findViewByIdName("sign_doc_name")
val Fragment.close_doc_view_fragment: ImageView get() = requireView().findViewByIdName("close_doc_view_fragment")
val Fragment.sign_doc_img: ImageView get() = requireView().findViewByIdName("sign_doc_img")
val Fragment.sign_doc_link: TextView get() = requireView().findViewByIdName("sign_doc_link")
val Fragment.signDocumentFragmentDetailInfo: TextView get() = requireView().findViewByIdName("signDocumentFragmentDetailInfo")
val Fragment.optionsList: RecyclerView get() = requireView().findViewByIdName("optionsList")
