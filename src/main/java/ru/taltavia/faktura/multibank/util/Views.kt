package ru.taltavia.faktura.multibank.util

import android.view.View

/**
 * VISIBLE when [visible], otherwise GONE; nothing for no view.
 */
fun View?.setVisibility(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}
