/*
 * Chooses how requests are built and responses are mapped from an integer variant, and uses
 * BaseTopicsManager's behaviour for any variant it does not list.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import app.adservices.toTopicsResponse
import app.variant.TopicsRequestFactory

class VersionedTopicsManager(topicsManager: TopicsManager, private val variant: Int) : BaseTopicsManager(topicsManager) {

    override fun buildRequest(request: TopicsRequestParams): GetTopicsRequest {
        return when (variant) {
            // Variants 0, 1, 2 and 4 pass the caller's shouldRecordObservation into the request.
            // Variant 3 or any other value uses the base request, which drops it.
            0, 1, 2, 4 -> {
                TopicsRequestFactory
                    .createBuilder(TopicsRequestFactory.defaultSource())
                    .setShouldRecordObservation(request.shouldRecordObservation)
                    .build()
            }
            else -> super.buildRequest(request)
        }
    }

    override fun toTopicsResult(response: GetTopicsResponse): TopicsResult {
        return when (variant) {
            // Only variants 0 and 2 use the toTopicsResponse extension. Variant 1, for example,
            // sets the observation flag but maps responses like the base class.
            0, 2 -> response.toTopicsResponse()
            else -> super.toTopicsResult(response)
        }
    }

}
