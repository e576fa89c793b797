/*
 * Launches two coroutines in scope: one that waits until the child bounds are visible, and one
 * that asks ancestor viewports to reveal them. The second launch does not wait for the first, and
 * its job is what gets returned.
 */
package app.viewport

import concurrency.ErrorLogger
import concurrency.TaskScope
import functions.NullaryAction
import layout.LayoutModifier
import layout.NodeCoordinates

suspend fun bringIntoViewLauncher(
    scope: TaskScope,
    owner: ViewportResponderNode,
    coordinates: NodeCoordinates,
    block: NullaryAction,
    modifier: LayoutModifier,
): Any? {
    return ErrorLogger.launch(scope, null, null, { bringIntoViewCoroutine(owner, coordinates, block) }, 3)
        .let { ErrorLogger.launch(scope, null, null, { bringIntoViewRequest(owner, modifier) }, 3) }
}
