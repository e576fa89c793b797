// Library internals cut out of AdUtils.kt (a merged class), kept verbatim; not built.
// lines 3-19
import adapter.AdapterErrors
import android.app.UiModeManager
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
// lines 27-43
import callback.CallbackResult
import collection.NodeVector
import colors.ColorPacking
import com.facebook.applinks.b_2
import com.google.android.gms.ads.AdError
import fs.FileSystemAccess
import fs.FsPath
import modifier.ModifierNodeBase
import node.Coordinator
import node.DelegatableElement
import node.DelegatingElement
import node.LayoutElement
import node.NodeKinds
import node.NodeOwner
import node.TreeNode
import saveable.RestoredValueHolder
import saveable.RestoredValueUpdate
// lines 45-49
import store.DataUpdater
import store.MigrationTransform
import tags.ViewTagState
import java.io.FileNotFoundException
import java.io.IOException
// lines 53-378
        @JvmField
        var uiModeManager: UiModeManager? = null
        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int {
            // If getResources returns null, the result is 0.
            val resources = context.getResources() ?: return 0
            // The converted value is truncated by toInt. For example, 10dp at density 2.0 becomes
            // (10 + 0.5) * 2 = 21px.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp + 0.5f,
                resources.displayMetrics
            ).toInt()
        }
        @JvmStatic
        fun getOrCreateTagState(view: View): ViewTagState {
            // The state is created lazily and stored on the view under a fixed tag key, so later
            // calls for the same view return the same instance.
            var state = view.getTag(2131362848) as ViewTagState?
            if (state == null) {
                state = ViewTagState()
                view.setTag(2131362848, state)
            }
            return state
        }
        // Returns the node itself or the first delegate that carries kind bit 2.
        @JvmStatic
        fun findDelegatedModifier(original: ModifierNodeBase): LayoutElement? {
            // A node whose kind set lacks bit 2 returns null at once, without its delegates being
            // looked at.
            if ((original.kindSet and 2) != 0) {
                if (original is LayoutElement) return original
                if (original is DelegatingElement) {
                    var t: ModifierNodeBase? = original.delegate
                    while (t != null) {
                        if (t is LayoutElement) return t
                        // The walk goes down into a delegate only while the delegating node also
                        // carries bit 2. Otherwise it moves on through child, and it ends with
                        // null when child runs out.
                        if (t is DelegatingElement && (t.kindSet and 2) != 0) {
                            t = t.delegate
                        } else {
                            t = t.child
                        }
                    }
                }
            }
            return null
        }
        @JvmStatic
        fun collectNodes(collector: NodeVector, original: ModifierNodeBase) {
            val children: NodeVector = requireNodeCoordinator(original)
                .children()
            // The children are added from the last index down to 0, so a caller popping with
            // lastNode gets index 0 back first.
            var i: Int = children.size - 1
            if (i < 0) return
            val content = children.content
            do {
                // Only the head node of each child's node chain is collected.
                collector.add((content[i] as TreeNode).nodes.head as ModifierNodeBase)
                i--
            } while (i >= 0)
        }
        @JvmStatic
        fun lastNode(nodes: NodeVector?): ModifierNodeBase? {
            // A null or empty vector gives null instead of throwing.
            if (nodes == null || nodes.isEmpty()) return null
            val lastIndex: Int = nodes.size - 1
            // Removing at the last index makes this a pop from the end, matching the reversed
            // order of collectNodes.
            return nodes.removeAt(lastIndex) as ModifierNodeBase
        }

        @JvmStatic
        suspend fun collectSuspending(
            items: List<*>,
            updater: DataUpdater
        ) {
            val suspendFunctions = ArrayList<suspend () -> Any?>()
            // updater.update gets the list that it fills with the functions run below.
            updater.update(MigrationTransform(items, suspendFunctions, null))
            var error: Throwable? = null
            // Every function runs even after an earlier one fails. The first throwable is the one
            // thrown, and later ones are attached to it as suppressed. For example, if the second
            // throws A and the third throws B, A is thrown with B suppressed.
            for (fn in suspendFunctions) {
                try {
                    fn.invoke()
                } catch (t: Throwable) {
                    if (error == null) {
                        error = t
                    } else {
                        error.addSuppressed(t)
                    }
                }
            }
            if (error != null) throw error
        }

        /**
         * Validates the bid request.
         *
         * @param adUnitId Mintegral ad unit ID.
         * @param placementId Mintegral placement ID.
         * @param bidResponse bidding signal of the ad request.
         * @return `null` if the bid request is valid, otherwise returns an error.
         */
        @JvmStatic
        fun validateBidRequest(
            adUnitId: String?,
            placementId: String?,
            bidResponse: String?
        ): AdError? {
            // The ad unit is checked first, so a missing ad unit or placement is reported before a
            // missing bidding signal.
            val adUnitValidationError = validateAdUnit(adUnitId, placementId)
            if (adUnitValidationError != null) {
                return adUnitValidationError
            } else if (TextUtils.isEmpty(bidResponse)) {
                val error =
                    AdapterErrors.createError(
                        103,
                        "Missing or invalid Mintegral bidding signal in this ad request."
                    )
                Log.w("g", error.toString())
                return error
            }
            return null
        }
        @JvmStatic
        fun validateAdUnit(
            adUnitId: String?,
            placementId: String?
        ): AdError? {
            // Both missing fields give code 101, and only the message tells them apart. Each
            // failure is logged at error level, while a missing bid signal is logged only as a
            // warning.
            if (TextUtils.isEmpty(adUnitId)) {
                val error =
                    AdapterErrors.createError(
                        101,
                        "Missing or invalid ad Unit ID configured for this ad source instance in the AdMob or Ad Manager UI."
                    )
                Log.e("g", error.toString())
                return error
            } else if (TextUtils.isEmpty(placementId)) {
                val error =
                    AdapterErrors.createError(
                        101,
                        "Missing or invalid Placement ID configured for this ad source instance in the AdMob or Ad Manager UI."
                    )
                Log.e("g", error.toString())
                return error
            }
            return null
        }

        @JvmStatic
        fun requireOwner(node: DelegatableElement): NodeOwner {
            // Goes through requireNodeCoordinator, so the coordinator check comes before the owner
            // check.
            val owner = requireNodeCoordinator(node).owner
            if (owner == null) {
                b_2.C("This node does not have an owner.")
            }
            return owner
        }
        @JvmStatic
        fun clearHintIfNeeded(ic: InputConnection?, outAttrs: EditorInfo, tv: TextView) {
            if (ic == null || outAttrs.hintText != null) return
            var parent: ViewParent? = tv.parent
            while (parent is View) {
                parent = parent.parent
            }
        }
        @JvmStatic
        fun getCoordinatesNode(
            node: DelegatableElement,
            kind: Int
        ): Coordinator {
            // The !! throws a NullPointerException when the node has no coordinator.
            var current = (node as ModifierNodeBase).node.coordinator!!
            // When the node is its coordinator's tail and the kind includes itself, the wrapped
            // coordinator is used instead, and the !! throws if there is none.
            if (current.tail() === node && NodeKinds.includesSelf(kind)) {
                current = current.wrapped!!
            }
            return current
        }
        @JvmStatic
        fun scaleColor(color: Long, alphaMultiplier: Float): Long {
            // A NaN or a multiplier of at least 1 returns the colour unchanged, so alpha is only
            // ever lowered. For example, alpha 0.8 times 0.5 gives 0.4.
            if (alphaMultiplier.isNaN() || alphaMultiplier >= 1.0f) return color
            return ColorPacking.copyWithAlpha(
                color,
                ColorPacking.alphaOf(color) * alphaMultiplier
            )
        }

        @JvmStatic
        @Composable
        fun rememberSaveable2(
            vararg inputs: Any?,
            saver: Saver<Any, out Any>,
            init: () -> Any
        ): Any {
            // The key is the composite hash written in base 36.
            val compositeKey: String = currentCompositeKeyHash.toString(36)
            @Suppress("UNCHECKED_CAST")
            val anySaver = saver as Saver<Any, Any>
            val registry = LocalSaveableStateRegistry.current
            val holder =
                remember {
                    // The remember block runs only on first composition. It takes a restored value
                    // from the registry through the saver, and init() supplies the value when
                    // there is no registry or nothing is restored.
                    val restored = registry
                        ?.consumeRestored(compositeKey)
                        ?.let { anySaver.restore(it) }
                    RestoredValueHolder(anySaver, registry, compositeKey, restored ?: init(), inputs)
                }
            val value: Any =
                (if (inputs.contentEquals(holder.inputs)) holder.value else null) ?: init()
            SideEffect(
                remember(holder, anySaver, registry, compositeKey, value, inputs) {
                    RestoredValueUpdate(holder, anySaver, registry, compositeKey, value, inputs)
                }
            )
            return value
        }
        @JvmStatic
        fun packInt(value: Int): Long =
            (value.toLong() shl 32) or (0L and 4294967295L)
        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long =
            (val1.toRawBits().toLong() shl 32) or (val2.toRawBits().toLong() and 4294967295L)
        @JvmStatic
        fun requireNodeCoordinator(node: DelegatableElement): TreeNode {
            val coordinator = (node as ModifierNodeBase).node.coordinator
            if (coordinator == null) {
                b_2.C("Cannot obtain node coordinator. Is the Modifier.Node attached?")
            }
            // The returned value is the coordinator's layoutNode, not the coordinator itself.
            return coordinator.layoutNode
        }
        @JvmStatic
        fun requireLayoutCoordinates(node: DelegatableElement): Coordinator {
            // Attachment is checked twice: first for the node, then for the tail of the
            // coordinator found for it.
            if (!(node as ModifierNodeBase).node.isAttached) {
                b_2.B("Cannot get LayoutCoordinates, Modifier.Node is not attached.")
            }
            val child = getCoordinatesNode(node, 2)
            if (!child.tail().isAttached) {
                b_2.B("LayoutCoordinates is not attached.")
            }
            return child
        }
        @JvmStatic
        fun saveableMessage(value: Any?): String =
            "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types" +
                    " which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and" +
                    " pass it to rememberSaveable()."
        @JvmStatic
        fun checkZoomLevels(minZoom: Float, medZoom: Float, maxZoom: Float) {
            // The three levels must be strictly increasing. For example, 1, 1, 3 fails the first
            // check and 1, 2, 2 fails the second.
            if (minZoom >= medZoom) {
                throw IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value")
            }
            if (medZoom >= maxZoom) {
                throw IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value")
            }
        }

        @JvmStatic
        fun deleteRecursively(self: FileSystemAccess, path: FsPath) {
            val items =
                try {
                    // Only the entries inside path are deleted; path itself is left in place.
                    self.list(path)
                } catch (_: FileNotFoundException) {
                    // If the directory does not exist, there is nothing to do here.
                    return
                }

            var firstException: IOException? = null
            for (e in items) {
                try {
                    // A directory is emptied through recursion before delete is called on it.
                    if (self.metadata(e).isDirectory) {
                        deleteRecursively(self, e)
                    }
                    self.delete(e)
                } catch (ex: IOException) {
                    if (firstException == null) {
                        firstException = ex
                    }
                }
            }
            if (firstException != null) {
                throw firstException
            }
        }
        const val DEFAULT_FLAGS: Int = 0
        @JvmStatic
        fun deleteQuietly(self: FileSystemAccess, path: FsPath) {
            // An existing path is left untouched, and nothing is removed.
            if (self.exists(path)) {
                // The file already exists, nothing to create.
                return
            }

            // An exception from opening the sink is not caught and reaches the caller.
            val sink = self.sink(path, false)
            try {
                // A RuntimeException from close is rethrown, while any other exception from close
                // is ignored.
                sink.close()
            } catch (e: RuntimeException) {
                throw e
            } catch (_: Exception) {}
        }
// lines 438-441

    abstract fun onError(error: Throwable)

    abstract fun onResult(result: CallbackResult)
