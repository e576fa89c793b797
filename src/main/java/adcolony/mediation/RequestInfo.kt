/*
 * Pairs a bounds provider with the continuation of a request and renders both for debugging.
 */
package adcolony.mediation

import async.ContinuationHandler
import async.CoroutineLabel
import layout.BoundsProvider

class RequestInfo(
    @JvmField val requestTag: BoundsProvider,
    @JvmField val requestContext: ContinuationHandler,
) {
    override fun toString(): String {
        val qualifiedName = (requestContext.context.get(CoroutineLabel.key) as CoroutineLabel?)?.name
            ?.let { name -> "[$name](" }
            ?: "("
        // Produces, for example, "Request@1a2b[label](currentBounds()=…, continuation=…)", where
        // the hash is in hex. The bracketed label appears only if the context carries a
        // CoroutineLabel, and the bounds provider is invoked on each call.
        return "Request@${hashCode().toString(16)}" +
            qualifiedName +
            "currentBounds()=${requestTag.invoke()}, " +
            "continuation=$requestContext" +
            ")"
    }
}
