/*
 * Last date picked under a control tag, with a zero-based month.
 */
package ru.taltavia.faktura.multibank.ui.dialog.calendar

data class LastDateData(val controlTag: String,val year:Int,val mounth:Int,val day:Int)
