// Library internals cut out of AdSpecFactory.kt (a merged class), kept verbatim; not built.
// lines 3-27
import a4.f_2
import a4.p_2
import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Color
import android.graphics.Path
import android.os.Build
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import android.webkit.WebView
import androidx.appcompat.widget.TooltipCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.PathParser
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
// lines 47-54
import b4.b_2
import c4.g_2
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sign
import kotlinx.coroutines.suspendCancellableCoroutine
// lines 58-447
        fun isCallExpression(easingExpr: String, name: String): Boolean =
            easingExpr.startsWith("$name(") && easingExpr.endsWith(")")

        /**
         * Composites [overlayColor], with its alpha scaled by [alpha], over [backgroundColor].
         */
        fun layerColor(alpha: Float, backgroundColor: Int, overlayColor: Int): Int =
            ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(
                    overlayColor,
                    Math.round(Color.alpha(overlayColor) * alpha)
                ),
                backgroundColor
            )

        /**
         * The four builders that follow differ only in their arguments. Each passes spec and
         * timings to p_2.a with a scale value (1f, or g_2.c() when scaling is enabled or in the
         * centred builder), an f_2 constant and a flag. Each then wraps the result with a fixed
         * int: 0, 4, 2 and 3 in order.
         */
        fun createMotionSpecNoScale(
            spec: b_2,
            timings: Q3.i_2
        ): W3.a_2 {
            return W3.a_2(
                p_2.a(
                    spec,
                    timings,
                    1f,
                    f_2.b,
                    false
                ),
                0
            )
        }

        /**
         * Only this builder takes a b4.a_2 spec and returns W3.b_2. With enableScale false the
         * scale is pinned to 1f, the same value the no-scale builder uses.
         */
        fun createMotionSpecWithScale(
            spec: b4.a_2,
            timings: Q3.i_2,
            enableScale: Boolean
        ): W3.b_2 =
            W3.b_2(
                p_2.a(
                    spec,
                    timings,
                    if (enableScale) g_2.c() else 1f,
                    f_2.c,
                    false
                ),
                4
            )

        fun createMotionSpecSlide(
            spec: b_2,
            timings: Q3.i_2
        ): W3.a_2 =
            W3.a_2(
                p_2.a(
                    spec,
                    timings,
                    1f,
                    f_2.d,
                    false
                ),
                2
            )

        /**
         * The only builder that passes true as the last argument of p_2.a.
         */
        fun createMotionSpecCentered(
            spec: b_2,
            timings: Q3.i_2
        ): W3.a_2 =
             W3.a_2(
                p_2.a(
                    spec,
                    timings,
                    g_2.c(),
                    f_2.f,
                    true
                ),
                3
            )

        /**
         * Resolves [colorAttribute] from the theme of [view] into a color value.
         */
        fun resolveThemeColor(
            colorAttribute: Int, view: View
        ): Int {
            val context = view.context
            // The resolved TypedValue either points at a resource or holds the value inline. The
            // view's canonical class name is passed along with the attribute.
            val value = com.facebook.appevents.i_2.B(
                view.context,
                colorAttribute,
                view.javaClass.canonicalName
            )
            val resourceId = value.resourceId
            // A non-zero resourceId is loaded through ContextCompat.getColor, so colour resources
            // resolve against the context. Zero means data already holds the colour int.
            return if (resourceId != 0) ContextCompat.getColor(context, resourceId) else value.data
        }

        /**
         * Resolves a `themeAttr` into a color value or returns [defaultValue] if the attribute
         * isn't found.
         */
        fun resolveColorOrDefault(
            context: Context,
            attrRes: Int,
            defaultValue: Int
        ): Int =
            com.facebook.appevents.i_2.z(attrRes, context)
                .takeIf { it != null }
                ?.run { if (resourceId != 0) ContextCompat.getColor(context, resourceId) else data }
                ?: defaultValue

        /**
         * Resolves a `themeAttrRes` into an integer value or returns [defaultValue] if it's
         * not found or isn't a decimal integer.
         */
        fun resolveThemeIntOrDefault(
            context: Context,
            attrRes: Int,
            defaultValue: Int
        ): Int =
            com.facebook.appevents.i_2.z(attrRes, context)
                .takeIf { it != null && it.type == TypedValue.TYPE_INT_DEC }
                ?.data
                ?: defaultValue

         fun resolveMotionEasing(
            context: Context,
            resId: Int,
            fallback: Interpolator
        ): TimeInterpolator {
            val easingAttribute = TypedValue()
            // With resolveRefs true the lookup follows references. If the theme lacks the
            // attribute, the caller's fallback is returned unchanged.
            if (!context.theme.resolveAttribute(resId, easingAttribute, true)) {
                return fallback
            }
            // Any resolved value that is not a string is rejected with an exception rather than
            // falling back.
            if (easingAttribute.type != TypedValue.TYPE_STRING) {
                throw IllegalArgumentException(
                    "Motion easing theme attribute must be an @interpolator resource for"
                            + " ?attr/motionEasing*Interpolator attributes or a string for"
                            + " ?attr/motionEasing* attributes."
                )
            }

            // A null string becomes the text null, which matches neither call form and so reaches
            // the resource-loading branch below.
            val easingExpr = easingAttribute.string?.toString() ?: "null"
            if (!isCallExpression(easingExpr, "cubic-bezier") &&
                !isCallExpression(easingExpr, "path")
            ) {
                // A string that is neither cubic-bezier(...) nor path(...) is treated as an
                // interpolator resource and loaded by the attribute's resourceId.
                return AnimationUtils.loadInterpolator(
                    context, easingAttribute.resourceId
                )
            }

            // The prefix with its opening parenthesis and the closing parenthesis are cut off,
            // leaving 0.05, 0.7, 0.1, 1, which is then split on commas into four strings.
            if (isCallExpression(easingExpr, "cubic-bezier")) {
                // Specified a cubic bezier in the format cubic-bezier(0.05, 0.7, 0.1, 1).
                val controlPoints = Pattern.compile(",").split(
                    easingExpr.substring("cubic-bezier".length + 1, easingExpr.length - 1)
                )
                // Three or five values fail here before any number is parsed. So does an empty
                // body, which splits into one empty string.
                if (controlPoints.size != 4) {
                    throw IllegalArgumentException(
                        "Motion easing theme attribute must have 4 control points if using"
                                + " bezier curve format; instead got: " + controlPoints.size
                    )
                }
                // Points are parsed in the order x1, y1, x2, y2, so the first bad value stops the
                // rest. PathInterpolator takes them in the same order.
                val controlPoint1X = parseControlPoint(0, controlPoints)
                val controlPoint1Y = parseControlPoint(1, controlPoints)
                val controlPoint2X = parseControlPoint(2, controlPoints)
                val controlPoint2Y = parseControlPoint(3, controlPoints)
                return PathInterpolator(
                    controlPoint1X, controlPoint1Y, controlPoint2X, controlPoint2Y
                )
            }else if (isCallExpression(easingExpr, "path")) {
                // For path(...), the text between the outer parentheses is taken as the path data.
                val pathData = easingExpr.substring("path".length + 1, easingExpr.length - 1)
                val path: Path = Path()
                val nodes = android.support.v4.media.session.a_2.n(pathData)
                // A parse failure is rethrown with the path data in the message and the original
                // exception as its cause.
                try {
                    PathParser.PathDataNode.nodesToPath(nodes, path)
                } catch (e: RuntimeException) {
                    throw RuntimeException("Error in parsing $pathData", e)
                }
                return PathInterpolator(path)
            }

            throw IllegalArgumentException(
                "Invalid motion easing type: $easingExpr"
            )
        }

        /**
         * Both ends of 0..1 are allowed: 0 and 1 pass, while 1.01 throws. Text that is not a
         * number makes toFloat throw NumberFormatException before the range check runs.
         */
        fun parseControlPoint(index: Int, controlPoints: Array<String>): Float {
            val controlPoint = controlPoints[index].toFloat()
            if (controlPoint < 0 || controlPoint > 1) {
                throw IllegalArgumentException(
                    "Motion easing control point value must be between 0 and 1; instead"
                            + " got: "
                            + controlPoint
                )
            }
            return controlPoint
        }

        /**
         * The view must already have layout params. requestLayout makes the new width take effect
         * on the next layout pass.
         */
        fun setViewWidth(width: Int, view: View) {
            view.layoutParams.width = width
            view.requestLayout()
        }

         /**
          * The tag is stored under a fixed integer key, so only getTag with that same key reads it
          * back. Passing null clears it.
          */
         fun setViewTag(view: View, tag: m2.f_2?) {
            view.setTag(2131363169, tag)
        }

        fun setTooltipText(view: View, tooltipText: CharSequence?) {
            // API 26 and later set the framework tooltip directly; older devices go through
            // TooltipCompat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                view.tooltipText = tooltipText
            } else {
                TooltipCompat.setTooltipText(view, tooltipText)
            }
        }

        /**
         * Rounds to one decimal place and returns the text. NaN and the infinities are spelled out
         * before any arithmetic.
         */
        fun formatFloat(value: Float): String {
            if (value.isNaN()) {
                return "NaN"
            }
            if (value.isInfinite()) {
                return (if (value < 0) "-" else "") + "Infinity"
            }
            // max(1, 0) is 1, so the scaling factor is 10 and results keep one decimal.
            val minimumDecimals = max(1, 0)
            val scalingFactor: Float =
                10.0.pow(minimumDecimals.toDouble()).toFloat()
            val result: Float = value * scalingFactor
            // Rounds half up on the scaled value. For example, 2.46 becomes 24.6; its fraction 0.6
            // is at least 0.5, so it rounds to 25 and gives 2.5. By contrast, 2.44 becomes 24.4,
            // stays 24 and gives 2.4.
            val rounded = if ((result - result.toInt()) < 0.5f) result.toInt() else (result.toInt() + 1)
            val finalResult = rounded / scalingFactor
            return if (minimumDecimals > 0) finalResult.toString() else finalResult.toInt().toString()
        }

        /**
         * Evaluates "omidBridge.function(...)" in the omidBridge WebView, passing it the arguments.
         */
        fun evaluateOmidScript(
            omidView: WebView?, functionName: String, vararg args: Any?
        ) {
            // A null WebView makes the call a no-op.
            if (omidView != null) {
                val js = StringBuilder(128)
                // The call is wrapped in a check for window.omidBridge, so a page without the
                // bridge ignores the script.
                js.append("javascript: if(window.omidBridge!==undefined){omidBridge.")
                js.append(functionName)
                js.append("(")
                // With no arguments the parentheses stay empty and no comma is trimmed.
                if (args.isNotEmpty()) {
                    for (o in args) {
                        // Arguments map as follows: null becomes an empty quoted string and
                        // non-strings are appended as text without quotes. Strings starting with {
                        // stay unquoted, and other strings are quoted and escaped. For example,
                        // functionName init with null, 5 and hi yields omidBridge.init("",5,"hi").
                        when (o) {
                            null -> js.append("\"\"")
                            !is String -> js.append(o)
                            else -> {
                                val s = o.toString()
                                if (!s.startsWith("{")) {
                                    // Backslashes are doubled before quotes are escaped; the
                                    // reverse order would double the backslashes just added for
                                    // the quotes.
                                    js.append('"')
                                        .append(s.replace("\\", "\\\\").replace("\"", "\\\""))
                                        .append('"')
                                } else {
                                    js.append(s)
                                }
                            }
                        }
                        js.append(",")
                    }
                    js.setLength(js.length - 1) // drop the trailing comma
                }
                js.append(")}")

                val handler = omidView.handler
                val script = js.toString()
                // Off the WebView's own looper, the load is posted to its handler. On that looper,
                // or when there is no handler yet, the script loads at once.
                if (handler != null && Looper.myLooper() != handler.looper) {
                    handler.post { omidView.loadUrl(script) }
                } else {
                    omidView.loadUrl(script)
                }
            }
        }

        /**
         * Logs under the OMIDLIB tag with the exception's stack trace.
         */
        fun logOmidError(message: String, e: Exception) {
            Log.e("OMIDLIB", message, e)
        }

        suspend fun awaitLifecycleStarted(lifecycle: Lifecycle) {
            // Fast path if already started
            if (lifecycle.currentState.compareTo(Lifecycle.State.STARTED) >= 0) {
                return
            }

            var observer: LifecycleObserver? = null
            try {
                // Only ON_START resumes the coroutine, and isActive stops a resume after
                // cancellation. If ON_START never arrives, the coroutine stays suspended until it
                // is cancelled.
                return suspendCancellableCoroutine { continuation ->
                    val startObserver = object : LifecycleEventObserver {
                        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                            if (event == Lifecycle.Event.ON_START && continuation.isActive) {
                                continuation.resume(Unit)
                            }
                        }
                    }
                    observer = startObserver
                    lifecycle.addObserver(startObserver)
                }
            } finally {
                // The observer is removed after a resume and after a cancellation alike, so it
                // never outlives the wait.
                observer?.let { lifecycle.removeObserver(it) }
            }
        }

        /**
         * Compares two packed values: a non-zero low half sorts first, otherwise the floats
         * stored in the high halves are compared.
         */
        fun compareEncodedFloats(first: Long, second: Long): Int {
            // Only the low 32 bits are tested. A packed value with any of them set sorts before
            // one with none set.
            val firstFlagged = (first and 0xffffffffL).toInt() != 0
            val secondFlagged = (second and 0xffffffffL).toInt() != 0
            if (firstFlagged != secondFlagged) {
                return if (firstFlagged) -1 else 1
            }
            // When both low halves agree, the high 32 bits are read back as floats and the sign of
            // their difference is returned. High halves of 1.5f and 2.0f give -1, equal ones give
            // 0, and a NaN difference also turns into 0.
            return sign(
                Float.fromBits((first shr 32).toInt()) - Float.fromBits((second shr 32).toInt())
            ).toInt()
        }

        /** Returns `true` if the given two [Int]s are equal, and `false` otherwise. */
        fun areIntsEqual(first: Int, second: Int): Boolean =
            first == second

        
        /**
         * Reads the platform's emoji consistency set by reflection, so this code needs no
         * API-level check. A missing class or method, or any throw from the call, yields an empty
         * set.
         */
        fun loadEmojiConsistencySet(): Set<IntArray?> {
            return try {
                val getEmojiConsistencySet =
                    Class.forName(
                        "android.text.EmojiConsistency"
                    ).getMethod("getEmojiConsistencySet")
                val set = getEmojiConsistencySet.invoke(null) as Set<IntArray?>?
                if (set == null) {
                    setOf<IntArray?>()
                } else {
                    // A single element that is not an IntArray makes the whole result empty rather
                    // than a partial set.
                    for (obj in set) {
                        if (obj !is IntArray) {
                            return setOf<IntArray?>()
                        }
                    }
                    set
                }
            } catch (e: Throwable) {
                setOf<IntArray?>()
            }
        }

// lines 522-526

        /** Returns `true` if [color] is non-zero and its luminance is above one half. */
        fun isColorLight(color: Int): Boolean =
            color != 0 && ColorUtils.calculateLuminance(color) > 0.5

// lines 528-570

    abstract fun checkView(view: View): Boolean

    /**
     * The abstract members from here on have no body in this class, and none of the helpers above
     * call them; each concrete subclass must supply them.
     */
    abstract fun checkValues(first: Float, second: Float): Boolean

    abstract fun setNextNode(node: H2.h_2, next: H2.h_2?)

    abstract fun setNodeThread(node: H2.h_2, thread: Thread?)

    abstract fun checkViewValue(view: View, value: Float): Boolean

    abstract fun applyMargin(params: ViewGroup.MarginLayoutParams, value: Int)

    abstract fun applyMargins(params: ViewGroup.MarginLayoutParams, first: Int, second: Int)

    abstract fun getMargin(params: ViewGroup.MarginLayoutParams): Int

    abstract fun toFraction(value: Int): Float

    abstract fun compareAndSetEntry(owner: H2.i_2, expected: H2.d_2?, update: H2.d_2?): Boolean

    abstract fun compareAndSetValue(owner: H2.i_2, expected: Any?, update: Any?): Boolean

    abstract fun compareAndSetNode(owner: H2.i_2, expected: H2.h_2?, update: H2.h_2?): Boolean

    abstract fun computeMargin(params: ViewGroup.MarginLayoutParams): Int

    abstract fun getBaseOffset(): Int

    abstract fun getLowerBound(): Int

    abstract fun getUpperBound(): Int

    abstract fun getEdge(): Int

    abstract fun getViewHeight(view: View): Int

    abstract fun getChildAnchorOffset(layout: CoordinatorLayout): Int

    abstract fun getFooterHeight(): Int

    abstract fun checkThreshold(value: Float): Boolean

