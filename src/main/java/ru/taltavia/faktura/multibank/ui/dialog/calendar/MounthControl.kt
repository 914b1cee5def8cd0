/*
 * Lets a DateControl pick only a month and a year, through the MonthPickerDialog library.
 * showDialog resets date to now and opens the picker on the current year and month. When the user
 * confirms, it stores the first day of the chosen month. It then calls updateDefValue,
 * onChangeEvent and setHackTextOnControl, in that order, the last one with the formatted month and
 * year.
 */
package ru.taltavia.faktura.multibank.ui.dialog.calendar

import android.content.Context
import com.whiteelephant.monthpicker.MonthPickerDialog
import java.util.Calendar
import java.util.GregorianCalendar
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.forms.DateControl
import ru.taltavia.faktura.multibank.util.TimeUtils

class MounthControl(context: Context) : DateControl(context) {

    override fun showDialog() {
        // Reset on each call, so the picker always opens on today's month, never on the last
        // selection.
        date = GregorianCalendar()

        MonthPickerDialog.Builder(context, object : MonthPickerDialog.OnDateSetListener {
            override fun onDateSet(selectedMonth: Int, selectedYear: Int) {
                val cal = Calendar.getInstance()
                // The day is fixed to 1, while the current time of day is kept.
                cal.set(selectedYear, selectedMonth, 1)
                if (this@MounthControl.date == null) {
                    this@MounthControl.date = GregorianCalendar()
                }
                this@MounthControl.date.timeInMillis = cal.timeInMillis
                updateDefValue()
                onChangeEvent()
                setHackTextOnControl(TimeUtils.formatMonthAndYear(context, this@MounthControl.date))
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH))
                .setTitle(resources.getString(R.string.period_hint))
                .build()
                .show()
    }


}
