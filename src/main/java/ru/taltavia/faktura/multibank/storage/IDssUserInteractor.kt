package ru.taltavia.faktura.multibank.storage

import ru.cryptopro.mydss.sdk.v2.DSSUser

/**
 * Пользователь сервиса DSS
 */
interface IDssUserInteractor {
    fun update(user: DSSUser)
    /**
     * The stored user; throws if none has been stored yet.
     */
    fun value(): DSSUser
}
