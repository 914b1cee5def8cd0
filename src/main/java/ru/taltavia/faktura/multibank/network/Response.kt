package ru.taltavia.faktura.multibank.network

/**
 * An answer of the server: its result code, the data read from it when the code is 0, and the
 * answer as received.
 */
class Response(val resultCode: Int, val `object`: Any?, val raw: String)
