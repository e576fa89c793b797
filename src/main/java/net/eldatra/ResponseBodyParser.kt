package net.eldatra

import decode.DataOrigin
import fetch.SourceFetchResult

/**
 * Builds a [SourceFetchResult] from the body of [response], with the resolved mime type and the
 * network as data origin.
 *
 * @param response The response to parse.
 * @return A [SourceFetchResult] containing the source of the response, mime type, and data origin.
 * @throws IllegalStateException if the response body is `null`.
 */
suspend fun NetworkFetcher.parseResponseBody(response: NetworkResponse): SourceFetchResult {
    // A response without a body fails here with "body == null" before anything is read.
    val responseBody = checkNotNull(response.body) { "body == null" }
    return SourceFetchResult(
        readBody(responseBody),
        resolveMimeType(url, response.headers.contentType()),
        DataOrigin.NETWORK,
    )
}
