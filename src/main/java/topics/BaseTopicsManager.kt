/*
 * Turns the callback-based TopicsManager.getTopics into a suspending call. It builds a
 * GetTopicsRequest, suspends until the continuation given to ResultCallback is resumed, then maps
 * the response to TopicsResult. buildRequest and toTopicsResult are open, so subclasses can change
 * the request and the mapping while keeping this suspension flow.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import app.variant.TopicsRequestFactory
import g2.ExecutorAdapter
import kotlinx.coroutines.suspendCancellableCoroutine
import v1.ResultCallback

abstract class BaseTopicsManager(private val topicsManager: TopicsManager) {

    /**
     * The base request ignores its parameters, so shouldRecordObservation has no effect here.
     */
    open fun buildRequest(request: TopicsRequestParams): GetTopicsRequest =
        TopicsRequestFactory
            .createBuilder(TopicsRequestFactory.defaultSource())
            .build()

    open fun toTopicsResult(response: GetTopicsResponse): TopicsResult =
        TopicsResult(response.topics.map { TopicInfo(it.taxonomyVersion, it.modelVersion, it.topicId) })

    open suspend fun fetchTopics(request: TopicsRequestParams): TopicsResult {
        return fetchTopicsSuspend(request)
    }

    private suspend fun fetchTopicsSuspend(request: TopicsRequestParams): TopicsResult {
        val getTopicsRequest = buildRequest(request)

        // Cancelling the waiting coroutine ends this suspension; the callback is dispatched
        // through the executor from ExecutorAdapter(0).
        val topicsResponse = suspendCancellableCoroutine<GetTopicsResponse> {
            topicsManager.getTopics(
                getTopicsRequest,
                ExecutorAdapter(0),
                ResultCallback(it)
            )
        }

        return toTopicsResult(topicsResponse)
    }
}
