package net.eldatra

import errors.HttpStatusException

/**
 * Runs [block] with [response] when its status code is 2xx or 304; any other status code throws
 * [HttpStatusException].
 *
 * @param response The network response to check.
 * @param block A suspending function to be executed with [response] if successful.
 * @return The result of executing [block].
 */
suspend fun <T> responseStatusCheck(response: NetworkResponse, block: suspend (NetworkResponse) -> T): T {
    // 304 passes as a success, and block must handle a response that may have no new content.
    return when(response.code) {
        in 200..299, 304->  { block(response) }
        else -> { throw HttpStatusException("HTTP ${response.code}") }
    }
}
