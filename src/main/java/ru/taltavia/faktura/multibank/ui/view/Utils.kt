package ru.taltavia.faktura.multibank.ui.view

/**
 * Every digit but the last four replaced with "*", other characters kept: "**** **** **** 3456".
 * "" for no number.
 */
fun maskNumberExceptLastFourDigit(number: String?): String {
    if (number == null) {
        return ""
    }
    var digitsToKeep = 4
    val masked = CharArray(number.length)
    for (i in number.indices.reversed()) {
        val c = number[i]
        masked[i] = if (c.isDigit() && digitsToKeep-- <= 0) '*' else c
    }
    return String(masked)
}
