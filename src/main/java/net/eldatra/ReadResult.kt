package net.eldatra

/** Outcome of a network read; no request is attached to it. */
internal data class ReadResult(
    val request: NetworkRequest? = null,
    val response: NetworkResponse?,
)
