/*
 * A full-screen dialog picks a date period in two steps on one date picker. A tap on the start or
 * end label chooses which bound the next picked day fills, and each pick narrows the picker's min
 * or max date. setPeriod must run before the view is created, because it supplies the control tag
 * and the default bounds that onViewCreated stores in the shared CalendarViewModel and applies to
 * the picker. The OK button reports the chosen range through the listener from setListener, which
 * must be set before OK is tapped.
 */
package ru.taltavia.faktura.multibank.ui.dialog.calendar

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import java.util.Calendar
import java.util.Date
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.view.DatePickerScrollable
import ru.taltavia.faktura.multibank.util.PeriodUtils
import ru.taltavia.faktura.multibank.util.TimeUtils

class PeriodDialog : CalendarDialog() {
    /**
     * The OK button calls this with a null name and WITHOUT_DATE for both bounds when either bound
     * is missing.
     */
    interface OnDateSetListener {
        fun onDateSet(name: String?, startMs: Long, endMs: Long);
    }
    /**
     * Milliseconds that updateDate waits before it moves the picker.
     */
    private val DELAY: Long = 300
    /**
     * The chosen bounds in epoch milliseconds; null means that bound is not picked yet, and OK
     * reports a range only when both are non-null.
     */
    private var startMs: Long? = null
    private var endMs: Long? = null
    /**
     * Default bounds that onViewCreated applies as the picker's min and max; they keep these
     * constants unless setPeriod gets two non-null values.
     */
    private var defStartMs: Long = MIN_NUL_PERIOD_VALUE
    private var defEndMs: Long = MAX_NUL_PERIOD_VALUE
    private lateinit var controlTag: String
    /**
     * Epoch milliseconds when the dialog object was created; tapping the end label caps the picker
     * here.
     */
    private var CURENT_DATE = Calendar.getInstance().time.time
    private var FUTURE_DATE = CURENT_DATE * 2
    /**
     * True when the next picked day sets the start bound; onDateChanged flips it after each pick.
     */
    private var isStart = true
    private lateinit var listener: OnDateSetListener
    /**
     * Stays true while updateDate's delayed picker move is pending, so onDateChanged ignores the
     * change that move causes.
     */
    private var isUpdate = false
    /**
     * When true, onViewCreated shows the default bounds as an already chosen period.
     */
    private var isNeedSetValue = false

    companion object {
        const val WITHOUT_DATE = 0L
        const val MAX_NUL_PERIOD_VALUE = 2208962243745
        const val MIN_NUL_PERIOD_VALUE = -2208961660251
    }

    fun setListener(onDateSetListener: OnDateSetListener) {
        listener = onDateSetListener
    }

    /**
     * The defaults change only when both bounds are non-null: setPeriod(0L, 0L, tag) keeps
     * defStartMs and sets defEndMs to FUTURE_DATE, while setPeriod(null, 5L, tag) keeps both
     * defaults. The tag and flag are always stored.
     */
    fun setPeriod(startMs: Long?, endMs: Long?, controlTag: String, isNeedSetValue:Boolean = false) {
        if (startMs != null && endMs != null) {
            // a zero bound means the date is not set, so a default bound is used instead
            this.defStartMs = if (startMs == WITHOUT_DATE) defStartMs else startMs
            this.defEndMs = if (endMs == WITHOUT_DATE) FUTURE_DATE else endMs
        }
        this.controlTag = controlTag
        this.isNeedSetValue = isNeedSetValue
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model is scoped to the activity, so its stored periods are shared with the
        // activity's other users of CalendarViewModel; activity!! throws if the fragment is not
        // attached.
        mViewModel = ViewModelProviders.of(activity!!)[CalendarViewModel::class.java]
        return inflater.inflate(R.layout.dialog_period, container, false)
    }

    /**
     * Seeds the defaults for this tag only when no period is stored for it yet, so a stored period
     * is kept.
     */
    private fun getPeriodDate() {
        if (mViewModel.getPeriodDate(controlTag) == null) {
            mViewModel.setPeriodDate(controlTag, defStartMs, defEndMs)
        }
    }

    /**
     * Moves the picker to the first day of the calendar's month after DELAY. isUpdate is cleared
     * only once that move runs, so with a null calendar nothing is posted and isUpdate is left
     * true.
     */
    fun updateDate(calendar: Calendar?) {
        isUpdate = true
        if (calendar != null) {
            Handler().postDelayed({
                (getView()?.findViewById(R.id.date_picker) as DatePickerScrollable).updateDate(calendar[Calendar.YEAR], calendar[Calendar.MONTH], 1)
                isUpdate = false
            }, DELAY)
        }
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen in both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getPeriodDate()
        (getView()?.findViewById(R.id.date_picker) as DatePickerScrollable).minDate = defStartMs;
        (getView()?.findViewById(R.id.date_picker) as DatePickerScrollable).maxDate = defEndMs;
        // Prefills only when both defaults were replaced through setPeriod, so the constant limits
        // are never shown as dates.
        if(isNeedSetValue && defStartMs != MIN_NUL_PERIOD_VALUE && defEndMs != MAX_NUL_PERIOD_VALUE){
            startMs = defStartMs
            endMs = defEndMs
            (getView()?.findViewById(R.id.text_start) as TextView).text = TimeUtils.formatDate(Date(defStartMs))
            (getView()?.findViewById(R.id.text_end) as TextView).text = TimeUtils.formatDate(Date(defEndMs))
        }

        (getView()?.findViewById(R.id.button_ok_period) as TextView).setOnClickListener {
            // Local copies let the null check smart-cast the mutable fields.
            val startMs = startMs
            val endMs = endMs
            if (startMs != null && endMs != null) {
                val date = Calendar.getInstance()
                date.time = Date(startMs)
                val endDate = Calendar.getInstance()
                endDate.time = Date(endMs)
                listener.onDateSet(PeriodUtils.getNameForPeriod(context, false, date, endDate), startMs, endMs)
                val name = PeriodUtils.getNameForPeriod(context, false, date, endDate)
                sendAnalyticsDialogEvent(name!!)
            } else {
                // A cleared or half-picked period is reported as no period.
                listener.onDateSet(null, WITHOUT_DATE, WITHOUT_DATE)
            }
            // The button text is sent as a further analytics event, after the period name when one
            // was sent.
            sendAnalyticsDialogEvent((getView()?.findViewById(R.id.button_ok_period) as TextView).text.toString())
            dismiss()
        }
        (getView()?.findViewById(R.id.button_clear_period) as TextView).setOnClickListener {
            // Resets both bounds, returns to start selection with the start label highlighted, and
            // widens the picker back to the constant limits.
            startMs = null
            endMs = null
            (getView()?.findViewById(R.id.text_start) as TextView).setText(R.string.period_start)
            (getView()?.findViewById(R.id.text_end) as TextView).setText(R.string.period_end)
            isStart = true
            (getView()?.findViewById(R.id.text_start) as TextView).setTextColor(resources.getColor(R.color.logo_btn_bg))
            (getView()?.findViewById(R.id.text_end) as TextView).setTextColor(resources.getColor(R.color.logo_btn_bg_disable))
            (getView()?.findViewById(R.id.date_picker) as DatePickerScrollable).setMaxDate(MAX_NUL_PERIOD_VALUE)
            (getView()?.findViewById(R.id.date_picker) as DatePickerScrollable).setMinDate(MIN_NUL_PERIOD_VALUE)
            (getView()?.findViewById(R.id.date_picker) as DatePickerScrollable).invalidate()
            (getView()?.findViewById(R.id.date_picker) as DatePickerScrollable).invalidateOutline()

            sendAnalyticsDialogEvent((getView()?.findViewById(R.id.button_clear_period) as TextView).text.toString())
        }
        (getView()?.findViewById(R.id.text_start) as TextView).setOnClickListener {
            (getView()?.findViewById(R.id.text_start) as TextView).setTextColor(resources.getColor(R.color.logo_btn_bg))
            (getView()?.findViewById(R.id.text_end) as TextView).setTextColor(resources.getColor(R.color.logo_btn_bg_disable))
            // Drops only the start bound and lowers the picker's min date so any earlier day can
            // be picked; the end bound and max date are kept.
            isStart = true
            startMs = null
            (getView()?.findViewById(R.id.date_picker) as DatePickerScrollable).setMinDate(MIN_NUL_PERIOD_VALUE)
            (getView()?.findViewById(R.id.date_picker) as DatePickerScrollable).invalidate()
            (getView()?.findViewById(R.id.date_picker) as DatePickerScrollable).invalidateOutline()
            sendAnalyticsDialogEvent((getView()?.findViewById(R.id.text_start) as TextView).text.toString())
        }
        (getView()?.findViewById(R.id.text_end) as TextView).setOnClickListener {
            (getView()?.findViewById(R.id.text_start) as TextView).setTextColor(resources.getColor(R.color.logo_btn_bg_disable))
            (getView()?.findViewById(R.id.text_end) as TextView).setTextColor(resources.getColor(R.color.logo_btn_bg))
            // Drops only the end bound and caps the picker at the dialog's creation time.
            isStart = false
            endMs = null
            (getView()?.findViewById(R.id.date_picker) as DatePickerScrollable).maxDate = CURENT_DATE;
            (getView()?.findViewById(R.id.date_picker) as DatePickerScrollable).invalidate()
            (getView()?.findViewById(R.id.date_picker) as DatePickerScrollable).invalidateOutline()
            sendAnalyticsDialogEvent((getView()?.findViewById(R.id.text_end) as TextView).text.toString())
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDateChanged(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // isNowSetDats blocks nested calls while this handler performs label clicks and moves the
        // picker's bounds; isUpdate skips moves made by updateDate.
        if (!isNowSetDats && !isUpdate) {
            isNowSetDats = true
            val date: Calendar = Calendar.getInstance()
            // Calendar.set keeps the time of day from getInstance, so a stored bound carries the
            // current hours and minutes, not midnight.
            date.set(year,month,dayOfMonth)
            if (isStart) {
                if (endMs != null) {
                    // Example: end is the 10th and the start pick is the 15th; clicking the end
                    // label clears endMs and the label shows the end placeholder again, so a start
                    // after the end is never kept.
                    if (date.time.time > endMs!!) {
                        (getView()?.findViewById(R.id.text_end) as TextView).performClick()
                        (getView()?.findViewById(R.id.text_end) as TextView).setText(R.string.period_end)
                    }
                }
                val startDate = date.time.time
                setStartTime(startDate, TimeUtils.formatDate(date.time))
                // Setting the start raised the picker's min date to it, so the next pick, which
                // sets the end, cannot fall before the start.
                isStart = false
            } else {
                val endDate = date.time.time
                setEndTime(endDate, TimeUtils.formatDate(date.time))
                // Re-applies the start through setStartTime, whose label click clears startMs and
                // lowers the min date before it restores both.
                setStartTime(startMs, (getView()?.findViewById(R.id.text_start) as TextView).text.toString())
                isStart = true
            }
            (getView()?.findViewById(R.id.date_picker) as DatePickerScrollable).invalidate()
            (getView()?.findViewById(R.id.date_picker) as DatePickerScrollable).invalidateOutline()
            isNowSetDats = false
        }
    }

    /**
     * The click runs the start label's handler first, which resets startMs, the min date and the
     * label colors. The new start is then stored and shown, the end label is highlighted, and a
     * non-null start becomes the picker's min date.
     */
    private fun setStartTime(startDate: Long?, name: String) {
        (getView()?.findViewById(R.id.text_start) as TextView).performClick()
        startMs = startDate
        (getView()?.findViewById(R.id.text_start) as TextView).text = name
        (getView()?.findViewById(R.id.text_start) as TextView).setTextColor(resources.getColor(R.color.logo_btn_bg_disable))
        (getView()?.findViewById(R.id.text_end) as TextView).setTextColor(resources.getColor(R.color.logo_btn_bg))
        if (startMs != null) {
            (getView()?.findViewById(R.id.date_picker) as DatePickerScrollable).minDate = startMs!!
        }
    }

    /**
     * The click runs the end label's handler first, which clears endMs and caps the picker at the
     * creation time. The chosen end then replaces that cap as the picker's max date.
     */
    private fun setEndTime(endDate: Long, name: String) {
        (getView()?.findViewById(R.id.text_end) as TextView).performClick()
        endMs = endDate
        (getView()?.findViewById(R.id.text_end) as TextView).text = name
        if (endMs != null) {
            (getView()?.findViewById(R.id.date_picker) as DatePickerScrollable).maxDate = endMs!!
        }
    }
}
