package ru.taltavia.faktura.multibank.network

import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.network.request.Request

/**
 * Entry point of the API the view models use: the parameters every call sends, the service, and
 * the server it talks to (the server of the datadroid requests unless another one is set).
 */
class ApiProvider {

    companion object {
        private var baseUrl: String? = null
        private val service = ApiService()

        fun generateCommonInfo(): MutableMap<String, String> =
            mutableMapOf("applicationCode" to FakturaApp.getApplicationCode())

        fun get(): ApiService = service

        fun changeBaseUrl(url: String) {
            baseUrl = url
        }

        /**
         * Path of a call under the server: relative to the datadroid server when it is that one,
         * else the full address.
         */
        internal fun address(path: String): String {
            val url = baseUrl
            return if (url == null || url == Request.getBaseUrl()) path else url + path
        }
    }
}
