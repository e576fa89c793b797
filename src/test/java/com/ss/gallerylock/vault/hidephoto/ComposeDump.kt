/*
 * Walks the Compose semantics tree behind a view to print the nodes a user can read or press, and
 * to press one by its text. nodes collects every unmerged node, depth first, with its depth. lines
 * turns that list into indented text. click searches the same list for a clickable node whose own
 * or descendant text matches, then recurses into child views so that a Compose host anywhere in a
 * view hierarchy is reached.
 */
package com.ss.gallerylock.vault.hidephoto

import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** Text of a Compose screen from its semantics tree (what a user can read / click). */
object ComposeDump {
    /**
     * Joins a node's text parts with spaces, or gives null when the node has no Text property;
     * lines uses that null to drop silent nodes.
     */
    private fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }

    private fun nodes(view: View): List<Pair<SemanticsNode, Int>> {
        // A view that is not a Compose root yields an empty list, so ordinary views add no compose
        // lines.
        val owner = (view as? ViewRootForTest)?.semanticsOwner ?: return emptyList()
        val out = mutableListOf<Pair<SemanticsNode, Int>>()
        fun walk(n: SemanticsNode, depth: Int) {
            out += n to depth
            n.children.forEach { walk(it, depth + 1) }
        }
        // The unmerged tree keeps a child's own text on the child rather than folding it into its
        // clickable parent, which is why click searches descendants.
        walk(owner.unmergedRootSemanticsNode, 0)
        return out
    }

    @JvmStatic
    fun lines(view: View, indent: String): List<String> = nodes(view).mapNotNull { (n, depth) ->
        val desc = n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        val click = n.config.contains(SemanticsActions.OnClick)
        if (text(n) == null && desc == null && !click) null
        else indent + "  ".repeat(depth) + listOfNotNull(
            if (click) "[clickable]" else null, text(n)?.let { "\"$it\"" }, desc?.let { "desc=\"$it\"" }).joinToString(" ")
    }

    /** Clicks the clickable Compose node that holds [label] (itself or a child), anywhere under [root]. */
    @JvmStatic
    fun click(root: View, label: String): Boolean {
        if (root is ViewRootForTest) {
            for ((n, _) in nodes(root)) {
                val action = n.config.getOrNull(SemanticsActions.OnClick) ?: continue
                // Goes over the node and its descendants level by level and stops at the first
                // empty level, so a button whose label sits in a child Text still matches.
                val texts = generateSequence(listOf(n)) { l -> l.flatMap { it.children }.ifEmpty { null } }.flatten().mapNotNull { text(it) }
                // The first clickable match ends the search; an action with no lambda returns
                // false without trying later nodes.
                if (texts.any { it == label }) return action.action?.invoke() ?: false
            }
        }
        // Reached when this view is not a Compose root or none of its nodes matched; child views
        // are tried in order and the first hit wins.
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) if (click(root.getChildAt(i), label)) return true
        return false
    }
}
