// Stand-in for Kotlin Android Extensions' accessors of layout fragment_filter on a View: only the
// views SearchBankFragment uses.
package kotlinx.android.synthetic.main.fragment_filter.view

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.findViewByIdName

val View.filter: EditText get() = findViewByIdName("filter")
val View.clear_btn: ImageButton get() = findViewByIdName("clear_btn")
val View.content: RecyclerView get() = findViewByIdName("content")
val View.fragment_filter_title: TextView get() = findViewByIdName("fragment_filter_title")
val View.fragment_filter_BackButton: ImageButton get() = findViewByIdName("fragment_filter_BackButton")
