package ru.taltavia.faktura.multibank.ui.fragment.action_dialog

/**
 * One button of an [ActionDialog]: its text and what a tap does.
 */
class Action(val title: String, val callback: Callback) {

    interface Callback {
        fun clickButton()
    }
}
