/*
 * Starts the tools activity under Robolectric, finds the Compose root inside its window and lays
 * it out, so the list's rows exist before their texts are read from a dump of the composition. It
 * then collects the click actions of the semantics tree level by level. It invokes the second
 * action to check that the billing activity starts with source "home", and the first to check that
 * the tools activity finishes.
 */
package com.elrino.billing.tools

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.elrino.billing.ui.VslBillingActivity
import com.elrino.billing.ui.tools.VslToolsActivity
import com.ss.gallerylock.vault.hidephoto.ComposeDump
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToolsScreenTest {
    /**
     * Searches depth-first: returns the view itself when it is a Compose root, otherwise the first
     * root found among its children in child order. Returns null for a leaf view or for a group
     * that holds no root.
     */
    private fun compose(v: View): ViewRootForTest? = v as? ViewRootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { compose(g.getChildAt(it)) } }

    @Test
    fun theToolsScreenListsTheRawToolsAndItsBackArrowFinishes() {
        val controller = Robolectric.buildActivity(VslToolsActivity::class.java).setup()
        val tools = controller.get()
        // Advancing the main looper by 100 ms runs the work posted during setup before the window
        // is searched.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        val root = compose(tools.window.decorView)!!
        // The list composes its rows when it is laid out.
        root.measureAndLayoutForTest()
        // Each dump line is trimmed of its indentation. Row texts appear inside quotes, so each
        // label is matched together with its quotes and must be the whole text of a node.
        val texts = ComposeDump.lines(root as View, "").map { it.trim() }
        for (text in listOf("Hide photos", "Move photos into the vault", "Hide videos", "Break-in alerts")) {
            assertTrue(text, texts.any { it.contains("\"$text\"") })
        }
        // The header's icons: the back arrow, then premium (for a user who has not bought).
        val clicks = generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { l -> l.flatMap { it.children }.ifEmpty { null } }
            .flatten().mapNotNull { it.config.getOrNull(SemanticsActions.OnClick) }.toList()
        // The sequence yields one list per depth of the unmerged tree and stops at the first empty
        // level. The flattened click actions therefore come in breadth-first order, and the
        // indices used here depend on that order.
        clicks[1].action!!.invoke()
        val paywall = shadowOf(tools).nextStartedActivity
        assertEquals(VslBillingActivity::class.java.name, paywall.component!!.className)
        assertEquals("home", paywall.getStringExtra("source"))
        clicks[0].action!!.invoke()
        assertTrue(tools.isFinishing)
        // Destroying the activity and then idling lets the main looper run what the teardown posts
        // before the test ends.
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
    }
}
