package ru.taltavia.faktura.multibank.util

import androidx.annotation.StringRes

/**
 * A string of the app that a remote configuration may replace. There is no remote configuration
 * service here, so this is the resource string, formatted with [args] when there are any.
 */
fun getStringFromRemote(@StringRes id: Int, vararg args: Any?): String {
    val context = FakturaApp.getContext()!!
    return if (args.isEmpty()) context.getString(id) else context.getString(id, *args)
}
