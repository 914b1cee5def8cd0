package ru.taltavia.faktura.multibank.network

import android.os.Bundle
import io.reactivex.Observable
import org.json.JSONObject
import ru.taltavia.faktura.multibank.model.DocsToSign
import ru.taltavia.faktura.network.impl.NetworkConnection
import ru.taltavia.faktura.network.request.Request

/**
 * Calls of the server as observables. Each posts its parameters over the network layer (so the
 * session of the datadroid requests is shared) and emits the answer, or an error when the server
 * could not be reached or its answer could not be read.
 */
class ApiService internal constructor() {

    fun getDocsToSign(params: Map<String, String>): Observable<Response> =
        Observable.fromCallable {
            val raw = NetworkConnection.execute(ApiRequest(ApiProvider.address("json/getDocsToSign"), params))
            val answer = JSONObject(raw)
            val resultCode = answer.getInt("resultCode")
            Response(resultCode, if (resultCode == 0) DocsToSign.parse(answer.optJSONObject("object")) else null, raw)
        }

    private class ApiRequest(url: String, params: Map<String, String>) :
        Request(url, NetworkConnection.Method.POST) {

        init {
            appendParameters(params)
        }

        override fun parse(json: String): Bundle = Bundle()
    }
}
