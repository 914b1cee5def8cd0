/*
 * Records when a dialog starts and, when it is dismissed, sends one analytics event about it,
 * unless a subclass sets isCustomAnalyticsAction and calls sendAnalyticsDialogEvent itself.
 * onStart stamps the start time. sendAnalyticsDialogEvent builds a DialogAnalyticsEvent from the
 * overridable host, title and text properties and that time, then passes it to Analytics both as a
 * Bundle and as a HashMap of the same shape.
 */
package ru.taltavia.faktura.multibank.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import java.util.Calendar
import java.util.HashMap
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.DialogAnalyticsEvent
import ru.taltavia.faktura.multibank.ui.fragment.PaymentFragment
import ru.taltavia.faktura.multibank.util.TimeUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics

/**
 * Абстрактный класс аналитики для диалоговых окон
 */
abstract class BaseAnalyticDialog : DialogFragment() {

    /**
     * Null until the first onStart and overwritten on every later onStart, so the reported
     * lifetime counts from the most recent start.
     */
    private var timeStartDialog: Long? = null

    /**
     * Если true, событие аналитики при закрытии диалога не отправляется.
     */
    abstract val isCustomAnalyticsAction: Boolean

    override fun onStart() {
        timeStartDialog = Calendar.getInstance().timeInMillis
        super.onStart()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal path that DialogFragment handles, not only button presses, yet
        // this call always reports the click action.
        if (!isCustomAnalyticsAction) {
            sendAnalyticsDialogEvent(Analytics.ACTION.CLICK.value)
        }
        super.onDismiss(dialog)
    }

    /**
     * Отправляет событие аналитики
     *
     * @param [action] код события действия
     */
    protected fun sendAnalyticsDialogEvent(action: String) {
        // Read once so the bundle and the map describe the same snapshot of host, title and text.
        val event = dialogAnalyticsEvent
        Analytics.sendAnalyticsEvent(
                event.dialogName,
                createAnalyticsBundle(action, event),
                createAnalyticsMap(action, event)
        )
    }

    /**
     * Получает имя фрагмента откуда был вызван диалог
     */
    protected open val hostFragmentName: String
        get() {
            val hostFragment: Fragment? = targetFragment

            // A PaymentFragment host gives its own screen name, a missing target gives the empty
            // string resource, and any other host is reported by its class's simple name.
            return when (hostFragment) {
                is PaymentFragment -> hostFragment.analyticsScreenName
                null -> getString(R.string.empty)
                else -> hostFragment.javaClass.simpleName
            }
        }

    /**
     * Возвращает заголовок диалога
     */
    open val titleAnalytics: String
        get() = getString(R.string.empty)

    /**
     * Возвращает текст диалога
     */
    open val textAnalytics: String
        get() = getString(R.string.empty)

    /**
     * Built fresh on each read, so overridden title and text are evaluated when the event is sent.
     */
    private val dialogAnalyticsEvent: DialogAnalyticsEvent
        get() = DialogAnalyticsEvent(
                hostFragmentName,
                javaClass.simpleName,
                titleAnalytics,
                textAnalytics,
                timeStartDialog
        )

    /**
     * Создает bundle
     */
    private fun createAnalyticsBundle(action: String, event: DialogAnalyticsEvent): Bundle {
        val labelValueBundle = Bundle()
        labelValueBundle.putString("message", event.message)
        labelValueBundle.putString("title", event.title)
        labelValueBundle.putString("host_fragment", event.fragmentName)
        labelValueBundle.putString("time_life_sec", TimeUtils.differenceSec(event.timeStart, Calendar.getInstance().timeInMillis))

        // The action string keys a nested bundle holding message, title, host and lifetime, and
        // host_fragment is repeated at the top level.
        val bundle = Bundle()
        bundle.putBundle(action, labelValueBundle)
        bundle.putString("host_fragment", event.fragmentName)
        return bundle
    }

    /**
     * Создает map
     */
    private fun createAnalyticsMap(action: String, event: DialogAnalyticsEvent): HashMap<String, Any?> {
        val labelValueMap = HashMap<String, Any?>()
        labelValueMap["message"] = event.message
        labelValueMap["title"] = event.title
        labelValueMap["host_fragment"] = event.fragmentName
        // The lifetime is computed again here against a new current time, so it can differ
        // slightly from the value in the bundle.
        labelValueMap["time_life_sec"] = TimeUtils.differenceSec(event.timeStart, Calendar.getInstance().timeInMillis)!!

        val map = HashMap<String, Any?>()
        map[action] = labelValueMap
        map["host_fragment"] = event.fragmentName
        return map
    }
}
