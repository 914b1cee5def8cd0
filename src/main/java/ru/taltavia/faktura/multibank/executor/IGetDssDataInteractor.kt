package ru.taltavia.faktura.multibank.executor

/**
 * Обновление данных сервиса DSS
 */
interface IGetDssDataInteractor {
    fun execute()
}
