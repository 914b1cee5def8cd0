/*
 * Shows a DatePicker in a dialog and hands the picked date to the callback from setListner as
 * epoch milliseconds; setListner must run before any pick, since the field is lateinit. When the
 * view is created, the picker starts on the date last saved for dateControlTag in the
 * activity-scoped CalendarViewModel, or else on dateControl's date or today. It then applies the
 * tag's min/max range if that range is valid. onDateChanged treats a year-only change as browsing,
 * and treats any other change as a pick that saves the date, sends analytics and dismisses the
 * dialog.
 */
package ru.taltavia.faktura.multibank.ui.dialog.calendar

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import java.util.Calendar
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.forms.DateControl
import ru.taltavia.faktura.multibank.ui.dialog.BaseAnalyticDialog
import ru.taltavia.faktura.multibank.util.TimeUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics

/**
 * Calendar dialog
 *
 */

open class CalendarDialog : BaseAnalyticDialog(), android.widget.DatePicker.OnDateChangedListener {

    /**
     * Invoking this before setListner throws UninitializedPropertyAccessException.
     */
    private lateinit var listner: (Long) -> Unit
    var dateControl: DateControl? = null
    /**
     * Key for the saved last date and the period in the view model; when it is null, no last date
     * is saved.
     */
    var dateControlTag: String? = null

    protected lateinit var mViewModel: CalendarViewModel
    /**
     * Names of the platform's internal DatePicker views, resolved at runtime through
     * Resources.getSystem().getIdentifier.
     */
    private val CALENDAR_HEADER_TEXT_ID = "date_picker_header"
    private val CALENDAR_MONTH_LAYOUT_ID = "date_picker_month_and_day_layout"
    private val YEAR_NAME_ID = "date_picker_header_year"
    private val ID = "id"
    private val ANDROID = "android"
    /**
     * Date shown when the picker opened. onDateChanged compares against it to tell a year switch
     * (same month and day) from a day pick.
     */
    private var lastYear = 0
    private var lastMonth = 0
    private var lastDay = 0
    /**
     * Set through setIsSaveAndLoadLastDate; it only affects loading if changed before
     * onViewCreated.
     */
    private var isSaveAndLoadLastDate = true
    override val isCustomAnalyticsAction: Boolean = true

    // Set while the min/max dates are applied, so that the resulting date change callbacks are ignored
    protected var isNowSetDats = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoped to the activity, so saved dates outlive this dialog; activity!! throws if the
        // fragment is detached.
        mViewModel = ViewModelProviders.of(activity!!).get(CalendarViewModel::class.java)
        return inflater.inflate(R.layout.dialog_calendar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val calendar = dateControl?.date ?: Calendar.getInstance()

        lastYear = calendar.get(Calendar.YEAR)
        lastMonth = calendar.get(Calendar.MONTH)
        lastDay = calendar.get(Calendar.DAY_OF_MONTH)
        // Returns null when nothing was saved for the tag, so the picker falls back to calendar.
        val lastDate = mViewModel.getLastDate(dateControlTag)
        lastDate?.let {
            if (isSaveAndLoadLastDate) {
                lastYear = it.year
                lastMonth = it.mounth
                lastDay = it.day
                // init also registers this dialog as the change listener, which is why
                // onDateChanged fires.
                requireView().findViewById<DatePicker>(R.id.date_picker).init(it.year, it.mounth, it.day, this)
            } else requireView().findViewById<DatePicker>(R.id.date_picker).init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this)
        } ?: apply {
            requireView().findViewById<DatePicker>(R.id.date_picker).init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this)
        }

        val periodDate = mViewModel.getPeriodDate(dateControlTag)
        periodDate?.let {
            // Moving the bounds can clamp the current date and fire onDateChanged, so the flag
            // keeps that from committing and dismissing.
            if (it.isCorrectPeriod()) {
                isNowSetDats = true
                requireView().findViewById<DatePicker>(R.id.date_picker).setMinDate(it.minDate)
                requireView().findViewById<DatePicker>(R.id.date_picker).maxDate = it.maxDate
                isNowSetDats = false
            }
        }


        changeYearSize()
        changeForOldAndroid()
    }

    private fun changeForOldAndroid() {
        // Only API 22 and below; there the platform header and month/day layout are hidden.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val headerId = Resources.getSystem().getIdentifier(CALENDAR_HEADER_TEXT_ID, ID, ANDROID)
            val headerView = requireView().findViewById<DatePicker>(R.id.date_picker).findViewById<View>(headerId)
            val monthLayoutId = Resources.getSystem().getIdentifier(CALENDAR_MONTH_LAYOUT_ID, ID, ANDROID)
            val monthLayoutView = requireView().findViewById<DatePicker>(R.id.date_picker).findViewById<View>(monthLayoutId)
            // If a name is not found, getIdentifier gives 0 and findViewById gives null, so the
            // safe calls skip it.
            headerView?.visibility = View.GONE
            monthLayoutView?.visibility = View.GONE
        }
    }

    private fun changeYearSize() {
        val idYearText = Resources.getSystem().getIdentifier(YEAR_NAME_ID, ID, ANDROID)
        val yearText = requireView().findViewById<DatePicker>(R.id.date_picker).findViewById<TextView>(idYearText)
        yearText?.apply {
            textSize = resources.getDimension(R.dimen.text_date_piker)
            // The cast assumes the year text sits in a LinearLayout; any other parent throws
            // ClassCastException.
            val layoutParams = layoutParams as LinearLayout.LayoutParams
            layoutParams.bottomMargin = resources.getDimension(R.dimen.margin_date_piker).toInt()
            layoutParams.topMargin = resources.getDimension(R.dimen.margin_date_piker).toInt()
            this.layoutParams = layoutParams

            // Puts the calendar icon at the end side of the year text.
            setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_edite_calendar,
                    0
            )
            compoundDrawablePadding = resources.getDimension(R.dimen.padding_small).toInt()
        }
    }

    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        if (isNowSetDats) {
            return
        }
        // Picking a year in the year list keeps month and day: it only records the year and keeps
        // the dialog open. A day picked, in this year or another, commits the date and closes it.
        if (lastYear != year && lastMonth == monthOfYear && lastDay == dayOfMonth) {
            // Example: opened on 15 March 2023, then 2021 is chosen from the year list, so the
            // picker reports 2021, 2, 15 and only lastYear changes. Picking 20 March afterwards
            // commits.
            lastYear = year
        } else {
            dateControlTag?.let { if (isSaveAndLoadLastDate) mViewModel.setLastDate(it, year, mounth = monthOfYear, day = dayOfMonth) }

            // getInstance keeps the current time of day, so the millis include it; monthOfYear is
            // zero-based, as Calendar expects.
            val date = Calendar.getInstance()
            date.set(year, monthOfYear, dayOfMonth)
            listner.invoke(date.timeInMillis)

            sendAnalyticsDialogEvent(Analytics.ACTION.CLICK.value)
            // The second event carries the picked date as formatted by TimeUtils.formatServerDate.
            sendAnalyticsDialogEvent(TimeUtils.formatServerDate(date.time))
            this.dismiss()
        }
    }

    fun setListner(listner: (Long) -> Unit) {
        this.listner = listner
    }

    fun setIsSaveAndLoadLastDate(isSaveAndLoadLastDate: Boolean) {
        this.isSaveAndLoadLastDate = isSaveAndLoadLastDate
    }
}
