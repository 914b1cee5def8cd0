/*
 * Holds the last DSSUser from update in a plain nullable field, with no subject, and value asserts
 * it with !!.
 */
package ru.taltavia.faktura.multibank.storage

import ru.cryptopro.mydss.sdk.v2.DSSUser

class DssUserInteractor : IDssUserInteractor {

    private var user: DSSUser? = null

    override fun update(user: DSSUser) {
        this.user = user
    }

    override fun value(): DSSUser = user!!
}
