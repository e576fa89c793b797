/*
 * Suspends until a child region is visible in a scrolling viewport, sharing one queue with other
 * pending requests. If the bounds are null, the call returns at once, and if they are already
 * visible it returns without suspending. Otherwise a RequestInfo pairing the bounds source with
 * the continuation is inserted into the responder's queue. The queue runs from enclosing regions
 * at the front to nested ones at the back. Scrolling starts if it is idle, and a cancellation
 * callback is tied to the queue holder and the request.
 */
package app.viewport

import collections.MutableNodeList
import core.ContentResponder
import adcolony.mediation.RequestInfo
import functions.NullaryAction
import geometry.Bounds
import handlers.CancellationCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import layout.NodeCoordinates
import state.ViewModelHolder
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume

suspend fun bringIntoViewCoroutine(owner: ViewportResponderNode, coordinates: NodeCoordinates, block: NullaryAction) {
    val responder: ContentResponder = owner.responder

    val boundsProvider: ChildBoundsProvider = ChildBoundsProvider(owner, coordinates, block)
    val bounds: Bounds = boundsProvider.invoke() as Bounds? ?: return
    val currentRegion = responder.viewport

    return if (responder.isVisible(bounds, currentRegion)) {
    } else {
        suspendCancellableCoroutine h@{ continuation ->
            val requestInfo: RequestInfo = RequestInfo(boundsProvider, continuation)
            val queueHolder: ViewModelHolder = responder.requestQueue
            // The bounds are read again inside the suspend block. If they have become null, the
            // call resumes immediately and nothing is queued.
            val newBounds: Bounds = boundsProvider.invoke() as Bounds? ?: return@h continuation.resume(Unit)
            continuation.invokeOnCancellation(CancellationCallback(9, queueHolder, requestInfo))
            val requests: MutableNodeList = queueHolder.requests as MutableNodeList
            // Walks the queue from the back, so the most deeply nested entries are checked first.
            var i: Int = requests.size - 1
            if (i != -1) {
                do {
                    val requestInfo2: RequestInfo = requests.content[i] as RequestInfo
                    val existingBounds: Bounds? = requestInfo2.requestTag.invoke() as Bounds?
                    if (existingBounds != null) {
                        // Despite its name, this is the intersection of the two rectangles. For
                        // example, new (10,10,50,50) with existing (0,0,100,100) gives
                        // (10,10,50,50).
                        val union: Bounds = Bounds(
                            maxOf(newBounds.left, existingBounds.left),
                            maxOf(newBounds.top, existingBounds.top),
                            minOf(newBounds.right, existingBounds.right),
                            minOf(newBounds.bottom, existingBounds.bottom),
                        )
                        // The intersection equals the new bounds, so the new region lies inside
                        // this entry. It is placed right after that entry, keeping outer-to-inner
                        // order.
                        if (union == newBounds) {
                            requests.add(i + 1, requestInfo)
                            if (!responder.isRunning) {
                                responder.startScrolling()
                            }
                            return@h
                        }
                        // Here neither region contains the other. For example, new (0,0,50,50)
                        // with existing (40,40,90,90) gives (40,40,50,50). Every entry from i to
                        // the end is then cancelled, back to front. If instead the intersection
                        // equals the existing bounds, the loop simply moves on to outer entries.
                        if (union != existingBounds) {
                            val cancellationException = CancellationException(
                                "bringIntoView call interrupted by a newer, non-overlapping call",
                            )
                            val last: Int = requests.size - 1
                            if (i <= last) {
                                var j: Int = last
                                while (true) {
                                    (requests.content[j] as RequestInfo).requestContext.cancel(cancellationException)
                                    if (j == i) {
                                        break
                                    }
                                    j--
                                }
                            }
                        }
                    }
                } while (i-- != 0)
            }
            // No queued region contains the new one, so it goes to the front.
            requests.add(0, requestInfo)
            if (!responder.isRunning) {
                responder.startScrolling()
            }
        }
    }
}
