package ru.taltavia.faktura.multibank.storage

/**
 * Tag of the screen currently on top.
 */
interface ICurrentScreenTagInteractor {
    fun update(tag: String)
}
