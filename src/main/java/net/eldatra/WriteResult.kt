package net.eldatra

/** Outcome of a network write. */
internal data class WriteResult(val response: NetworkResponse?)
