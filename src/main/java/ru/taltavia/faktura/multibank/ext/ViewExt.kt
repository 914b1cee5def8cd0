package ru.taltavia.faktura.multibank.ext

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/**
 * VISIBLE when [visible]; otherwise GONE, or INVISIBLE (keeping its place) when [gone] is false.
 */
fun View.setVisibility(visible: Boolean, gone: Boolean = true) {
    visibility = when {
        visible -> View.VISIBLE
        gone -> View.GONE
        else -> View.INVISIBLE
    }
}

/**
 * The same for a view passed as an argument: VISIBLE or GONE.
 */
fun setVisibility(view: View, visible: Boolean) {
    view.setVisibility(visible, true)
}

/**
 * Calls [onTextChanged] on every change of the text.
 */
fun EditText.addTextWatcher(onTextChanged: (s: CharSequence?, start: Int, before: Int, count: Int) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable?) {
        }
    })
}
