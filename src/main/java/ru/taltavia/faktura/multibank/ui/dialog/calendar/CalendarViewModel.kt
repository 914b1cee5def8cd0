package ru.taltavia.faktura.multibank.ui.dialog.calendar

import androidx.lifecycle.ViewModel

/**
 * Activity-scoped store of the last date picked and of the allowed range, each by control tag.
 */
class CalendarViewModel : ViewModel() {
    private val lastDates = HashMap<String, LastDateData>()
    private val periods = HashMap<String, PeriodCalendarData>()

    fun getLastDate(tag: String?): LastDateData? = lastDates[tag]

    fun setLastDate(tag: String, year: Int, mounth: Int, day: Int) {
        lastDates[tag] = LastDateData(tag, year, mounth, day)
    }

    fun removeLastDate(tag: String?) {
        lastDates.remove(tag)
    }

    fun getPeriodDate(tag: String?): PeriodCalendarData? = periods[tag]

    fun setPeriodDate(tag: String, minDate: Long, maxDate: Long) {
        periods[tag] = PeriodCalendarData(tag, minDate, maxDate)
    }
}
