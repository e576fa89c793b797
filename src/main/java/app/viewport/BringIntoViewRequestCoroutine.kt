/*
 * Asks the nearest ancestor viewport, found by PARENT_KEY, to bring this node's region into view.
 * If no such ancestor exists, DefaultViewportParent is used. Nothing happens when the node or its
 * delegate is detached.
 */
package app.viewport

import barcode.AdConfigFactory
import layout.LayoutModifier
import layout.NodeCoordinates
import net.eldatra.AdUtils
import nodes.LayoutNodeBase

suspend fun bringIntoViewRequest(owner: ViewportResponderNode, modifier: LayoutModifier) {
    val node: LayoutNodeBase = owner
    if (!node.isAttached) {
        return
    }

    var parent: ViewportParent? = null
    if (node.delegate.isAttached) {
        parent = AdConfigFactory.findAncestorWithValue(node, ViewportResponderNode.PARENT_KEY) as ViewportParent?
        if (parent == null) {
            parent = DefaultViewportParent(node)
        }
    }

    if (parent != null) {
        val coordinates: NodeCoordinates = AdUtils.requireLayoutCoordinates(node)
        parent.bringChildIntoView(coordinates, modifier)
    }
}
