/*
 * Allowed date range per control; a zero bound counts as unset.
 */
package ru.taltavia.faktura.multibank.ui.dialog.calendar

data class PeriodCalendarData(val controlTag: String,val minDate:Long,val maxDate:Long)  {
    fun isCorrectPeriod() = maxDate != 0L && minDate != 0L && maxDate >= minDate
}
