/*
 * Keeps the latest tag given to update in a private field, null before then.
 */
package ru.taltavia.faktura.multibank.storage

class CurrentScreenTagInteractor : ICurrentScreenTagInteractor {

    private var tag: String? = null

    override fun update(tag: String) {
        this.tag = tag
    }
}
