/*
 * A grab bag of stateless static helpers lives in the companion: sRGB/linear conversion and ARGB
 * blending, two walks over a chain of k_2 nodes, Drawable-to-Bitmap rendering, emoji font provider
 * lookup, AdError construction, WebView glue loading, key-event classification, string
 * interleaving and line-break formatting. The helpers share no mutable state. evaluateArgb is the
 * only one built on other helpers here, calling srgbToLinear and linearToSrgb for every color
 * channel. createSemanticsNode and findMergingSemanticsNode run the same walk and differ only in
 * which s0_2 they accept and what they return. Subclasses supply only start and stop.
 */
package app.tools.util

import B0.E_2
import B0.s0_2

import C3.n

import O1.q_2

import Q.h0_2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.KeyEvent
import android.webkit.WebView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow

import c0.k_2

import coil.compose.AsyncImage

import com.elrino.billing.model.VslBannerToolConfig
import com.elrino.billing.model.VslStyleConfig
import com.elrino.billing.model.VslToolConfig
import com.google.android.gms.ads.AdError

import java.io.Serializable
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.util.Collections

import kotlin.math.abs

import theme.LocalAppTypography
import theme.scaledDp
import tools.ToolsViewModel

abstract class ToolsUtils {
    companion object {
        @JvmField
        val PACKED_VALUE = 66305

        // sRGB component to linear light
        @JvmStatic
        fun srgbToLinear(value: Float): Float {
            // Below the 0.04045 knee the curve is linear, so 0.04 maps to 0.04/12.92 ≈ 0.0031.
            // Above it the power branch applies, so 0.5 gives ((0.555)/1.055)^2.4 ≈ 0.214.
            return if (value <= 0.04045f) value / 12.92f
            else Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
        }

        // linear light component back to sRGB
        @JvmStatic
        fun linearToSrgb(value: Float): Float {
            // This inverts srgbToLinear. The knee 0.0031308 is 0.04045/12.92, and the exponent is
            // 1/2.4. A round trip of 0.214 gives 0.214^(1/2.4) ≈ 0.526, then 0.526*1.055 - 0.055 ≈
            // 0.5.
            return if (value <= 0.0031308f) value * 12.92f
            else (Math.pow(value.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
        }

        /**
         * Walks the node chain that starts at layoutNode.w.f, stopping at the first s0_2 of any
         * kind. It then wraps that node's b in an H0.m, together with mergingEnabled, the layout
         * node and layoutNode.n(). When the walk finds no s0_2, the found!! below throws
         * NullPointerException. A null from layoutNode.n() throws there too.
         */
        @JvmStatic
        fun createSemanticsNode(layoutNode: E_2, mergingEnabled: Boolean): H0.m {
            var node: k_2? = layoutNode.w.f as k_2
            // If the head's aggregate bits lack mask 8, no node in the chain is examined at all.
            // found stays null and the method fails at found!!.
            val kindSet = node!!.f and 8
            var found: k_2? = null
            if (kindSet != 0) {
                search@ while (node != null) {
                    if ((node.d and 8) != 0) {
                        var current: k_2? = node
                        // The overflow stack is created lazily, only when a B0.j_2 has two or more
                        // qualifying delegates. Single-delegate chains therefore allocate nothing.
                        var stack: S.d_2? = null
                        while (current != null) {
                            if (current is s0_2) {
                                found = current
                                break@search
                            }
                            // For a B0.j_2 carrying bit 8, its delegate list (q, then each h) is
                            // scanned. Only delegates whose d has bit 8 count.
                            if ((current.d and 8) != 0 && current is B0.j_2) {
                                var delegate: k_2? = current.q
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.d and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            // Once a second qualifying delegate appears, the first
                                            // one (held in current) and every later one go onto
                                            // the stack, starting with room for 16. Their order is
                                            // then decided by W2.g_2.d.
                                            if (stack == null) {
                                                stack = S.d_2(arrayOfNulls<k_2>(16))
                                            }
                                            if (current != null) {
                                                stack.b(current)
                                                current = null
                                            }
                                            stack.b(delegate)
                                        }
                                    }
                                    delegate = delegate.h
                                }
                                // With exactly one qualifying delegate, current already points at
                                // it, so the inner loop re-examines it directly and skips the
                                // stack.
                                if (count == 1) {
                                    continue
                                }
                            }
                            // For a non-matching node, or a B0.j_2 with zero or several qualifying
                            // delegates, the next candidate comes from W2.g_2.d(stack). The inner
                            // loop ends when that yields null.
                            current = W2.g_2.d(stack)
                        }
                    }
                    // The outer walk stops once a node's f loses bit 8; otherwise it moves on
                    // through h.
                    if ((node.f and 8) == 0) {
                        break
                    }
                    node = node.h
                }
            }
            val outerNode = (found!! as k_2).b
            val configuration = layoutNode.n()!!
            return H0.m(outerNode, mergingEnabled, layoutNode, configuration)
        }

        // true when consecutive nodes are spread more horizontally than vertically
        @JvmStatic
        fun isHorizontallyArranged(list: ArrayList<*>): Boolean {
            val size = list.size
            val result = true
            // Zero or one node counts as horizontal. At least two nodes are needed to form a pair.
            if (size < 2) {
                return true
            }
            val deltas: List<*>
            if (list.size != 0 && list.size != 1) {
                val offsets = ArrayList<i0.c_2>()
                deltas = offsets
                var previous = list[0]
                val lastIndex = list.lastIndex
                var index = 0
                // Each adjacent pair yields one entry, so n nodes give n-1 entries. Every item
                // must be an H0.m, or the cast throws ClassCastException.
                while (index < lastIndex) {
                    index++
                    val current = list[index]
                    val currentNode = current as H0.m
                    val previousNode = previous as H0.m
                    // The entry is built from the absolute differences of i0.c_2.d and i0.c_2.e
                    // between the two nodes' e().a() values. The pair's order therefore does not
                    // matter.
                    val distance = android.support.v4.media.session.a_2.b(
                        abs(i0.c_2.d(previousNode.e().a()) - i0.c_2.d(currentNode.e().a())),
                        abs(i0.c_2.e(previousNode.e().a()) - i0.c_2.e(currentNode.e().a()))
                    )
                    offsets.add(i0.c_2(distance))
                    previous = current
                }
            } else {
                deltas = emptyList<Any>()
            }
            val total: Long
            // A single entry is used as is. Otherwise the entries are folded left to right through
            // i0.c_2.h, so three nodes fold their two entries into one total.
            if (deltas.size == 1) {
                total = (deltas.first() as i0.c_2).a_5
            } else {
                if (deltas.isEmpty()) {
                    throw UnsupportedOperationException("Empty collection can't be reduced.")
                }
                var accumulator = deltas.first()
                val lastIndex = deltas.lastIndex
                if (1 <= lastIndex) {
                    var index = 1
                    while (true) {
                        val next = (deltas[index] as i0.c_2).a_5
                        val sum = i0.c_2.h((accumulator as i0.c_2).a_5, next)
                        accumulator = i0.c_2(sum)
                        if (index == lastIndex) {
                            break
                        }
                        index++
                    }
                }
                total = (accumulator as i0.c_2).a_5
            }
            val x = i0.c_2.d(total)
            // The result is false unless i0.c_2.e(total) is strictly below i0.c_2.d(total), so a
            // tie yields false.
            return if (!(i0.c_2.e(total) < x)) false else result
        }

        @JvmStatic
        fun convertToBitmap(
            drawable: Drawable,
            config: Bitmap.Config?,
            size: b3.h_2,
            scale: b3.g_2,
            allowInexactSize: Boolean
        ): Bitmap {
            // A BitmapDrawable's own bitmap is returned without copying only if its config equals
            // the target. A null config, or one for which C6.b_2.l is true, resolves to ARGB_8888.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                if (bitmap.config == (if (config != null && !C6.b_2.l(config)) config else Bitmap.Config.ARGB_8888)) {
                    // With allowInexactSize, a matching bitmap is reused whatever its size.
                    if (allowInexactSize) {
                        return bitmap
                    }
                    // dstSize packs two ints into a Long, the first in the high 32 bits and the
                    // second in the low 32 bits. Both are unpacked for the multiplier call.
                    val dstSize = com.facebook.applinks.b_2.e(bitmap.width, bitmap.height, size, scale, b3.h_2.c)
                    // The existing bitmap is reused only when the computed multiplier is exactly
                    // 1.0. Any other multiplier falls through to a fresh render.
                    if (com.facebook.applinks.b_2.f(
                            bitmap.width, bitmap.height, (dstSize shr 32).toInt(),
                            (dstSize and 0xffffffffL).toInt(), scale
                        ) == 1.0
                    ) {
                        return bitmap
                    }
                }
            }
            // Bounds are changed below, so the drawable is mutated first. That keeps the changes
            // on an instance whose state is not shared.
            val mutated = drawable.mutate()
            var width = d3.l_2.b(mutated)
            // Missing intrinsic sizes fall back to 512 on each axis independently. Width 0 with
            // height 300 renders from 512x300.
            var height = 512
            if (width <= 0) {
                width = 512
            }
            val intrinsicHeight = d3.l_2.a(mutated)
            if (intrinsicHeight > 0) {
                height = intrinsicHeight
            }
            val dstSize = com.facebook.applinks.b_2.e(width, height, size, scale, b3.h_2.c)
            val multiplier = com.facebook.applinks.b_2.f(
                width, height, (dstSize shr 32).toInt(), (0xffffffffL and dstSize).toInt(), scale
            )
            // Both bitmap dimensions come from the same multiplier, so the aspect ratio of the
            // source size carries over.
            val bitmapWidth = Hb.a_2.x(width * multiplier)
            val bitmapHeight = Hb.a_2.x(multiplier * height)
            val bitmap = Bitmap.createBitmap(
                bitmapWidth, bitmapHeight,
                if (config == null || C6.b_2.l(config)) Bitmap.Config.ARGB_8888 else config
            )
            // The caller's bounds are saved before drawing into the full bitmap and restored
            // afterwards. The drawable is left as it was found, apart from the mutate.
            val bounds = mutated.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            mutated.setBounds(0, 0, bitmapWidth, bitmapHeight)
            mutated.draw(Canvas(bitmap))
            mutated.setBounds(left, top, right, bottom)
            return bitmap
        }

        @JvmStatic
        fun toLongArray(value: Serializable?): LongArray? {
            // An IntArray is widened element by element into a new LongArray, so [1, 2] becomes
            // [1L, 2L]. A LongArray is returned as the same instance. Null or any other type gives
            // null.
            if (value is IntArray) {
                val result = LongArray(value.size)
                for (i in value.indices) {
                    result[i] = value[i].toLong()
                }
                return result
            }
            if (value is LongArray) {
                return value
            }
            return null
        }

        @JvmStatic
        fun createEmojiConfig(context: Context): q_2? {
            // The signature helper differs by API level: O1.c_2 from API 28 and qb.c_2 below.
            val helper: qb.c_2 = if (Build.VERSION.SDK_INT >= 28) O1.c_2(6) else qb.c_2(6)
            val packageManager = context.packageManager
            e4.m.N(packageManager, "Package manager required to locate emoji font provider")
            // Providers register for this action. queryIntentContentProviders lists them with no
            // flags.
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            val iterator = packageManager.queryIntentContentProviders(intent, 0).iterator()
            var providerInfo: ProviderInfo?
            // first provider that belongs to a system app
            while (true) {
                if (!iterator.hasNext()) {
                    providerInfo = null
                    break
                }
                providerInfo = iterator.next().providerInfo
                if (providerInfo == null) {
                    continue
                }
                val applicationInfo = providerInfo.applicationInfo
                // Only a provider whose application has ApplicationInfo.FLAG_SYSTEM (bit 1) set is
                // accepted. Entries with no providerInfo are skipped, and the first system match
                // ends the loop.
                if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
                    break
                }
            }
            val fontRequest: w1.c_2?
            if (providerInfo != null) {
                fontRequest = try {
                    val authority = providerInfo.authority
                    val packageName = providerInfo.packageName
                    val signatures = helper.t(packageManager, packageName)
                    val certificates = ArrayList<ByteArray>()
                    val length = signatures.size
                    for (i in 0 until length) {
                        certificates.add(signatures[i].toByteArray())
                    }
                    // All signing certificates of the package go into one inner list, wrapped as
                    // the single set the font request receives.
                    val certificateList = Collections.singletonList(certificates)
                    w1.c_2(authority, certificateList, packageName, "emojicompat-emoji-font")
                } catch (e: PackageManager.NameNotFoundException) {
                    // A package that vanishes between query and signature lookup is logged through
                    // Log.wtf. It then yields null instead of propagating.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                fontRequest = null
            }
            // The method returns null when no system provider was found or its signatures could
            // not be read. Otherwise the request is wrapped via O1.p_2 and q_2.
            return if (fontRequest != null) q_2(O1.p_2(context, fontRequest)) else null
        }

        /**
         * Both factories build a Google Mobile Ads AdError whose third argument is the error
         * domain. They differ only in the fixed domain string.
         */
        @JvmStatic
        fun mintegralAdapterError(code: Int, message: String): AdError {
            return AdError(code, message, "com.google.ads.mediation.mintegral")
        }

        @JvmStatic
        fun mintegralSdkError(code: Int, message: String): AdError {
            return AdError(code, message, "com.mbridge.msdk")
        }

        @JvmStatic
        fun currentValueOf(node: B0.h_2, local: h0_2): Any? {
            // Reading requires (node as k_2).b.o to be true. Otherwise the message goes to
            // com.facebook.applinks.b_2.B and a NullPointerException is thrown, whatever that call
            // does.
            if (!(node as k_2).b.o) {
                com.facebook.applinks.b_2.B("Cannot read CompositionLocal because the Modifier node is not currently attached.")
                throw NullPointerException()
            }
            // The value is looked up with Q.d_2.H in the map held in u of the object W2.g_2.x
            // returns for this node. A non-Y.f_2 there throws ClassCastException.
            val localMap = W2.g_2.x(node).u as Y.f_2
            return Q.d_2.H(localMap, local)
        }

        @JvmStatic
        fun isSameValue(first: Int, second: Int): Boolean {
            return first == second
        }

        // blends two ARGB colors in linear light
        @JvmStatic
        fun evaluateArgb(fraction: Float, startValue: Int, endValue: Int): Int {
            // Equal endpoints short-circuit, so the result is exact for any fraction.
            if (startValue == endValue) {
                return startValue
            }
            // Alpha is interpolated as a plain 0..1 value and is not passed through srgbToLinear;
            // only red, green and blue are converted.
            val startAlpha = (startValue shr 24 and 0xff) / 255.0f
            val startRed = srgbToLinear((startValue shr 16 and 0xff) / 255.0f)
            val startGreen = srgbToLinear((startValue shr 8 and 0xff) / 255.0f)
            val startBlue = srgbToLinear((startValue and 0xff) / 255.0f)
            val endRed = srgbToLinear((endValue shr 16 and 0xff) / 255.0f)
            val endGreen = srgbToLinear((endValue shr 8 and 0xff) / 255.0f)
            val endBlue = srgbToLinear((endValue and 0xff) / 255.0f)
            // Each channel pair goes through d2.a_2.a with the fraction, in linear light for the
            // color channels. Blending white and black at 0.5 thus lands near 0.5 linear, which is
            // about 188 rather than 128 in sRGB.
            val alpha = d2.a_2.a((endValue shr 24 and 0xff) / 255.0f, startAlpha, fraction, startAlpha)
            val red = d2.a_2.a(endRed, startRed, fraction, startRed)
            val green = d2.a_2.a(endGreen, startGreen, fraction, startGreen)
            val blue = d2.a_2.a(endBlue, startBlue, fraction, startBlue)
            val redValue = linearToSrgb(red) * 255.0f
            val greenValue = linearToSrgb(green) * 255.0f
            val blueValue = linearToSrgb(blue) * 255.0f
            // Results are rounded and packed as alpha<<24, red<<16, green<<8 and blue.
            val alphaBits = Math.round(alpha * 255.0f) shl 24
            val colorBits = (Math.round(redValue) shl 16) or alphaBits or (Math.round(greenValue) shl 8)
            return Math.round(blueValue) or colorBits
        }

        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        /**
         * Loads the Chromium support-library glue class through the class loader of the active
         * WebView implementation. It then invokes that class's static createWebViewProviderFactory
         * and casts the result to InvocationHandler.
         */
        fun createWebViewProviderFactory(): InvocationHandler {
            val loader: ClassLoader?
            if (Build.VERSION.SDK_INT >= 28) {
                // From API 28 the loader comes from w2.j_2.b(). Below that, the hidden static
                // WebView.getFactory is called reflectively, and its result's class loader is
                // used.
                loader = w2.j_2.b()
            } else {
                val factory: Any?
                try {
                    // setAccessible is needed because getFactory is not public. Any of the three
                    // reflection failures is rethrown as RuntimeException.
                    val declaredMethod = WebView::class.java.getDeclaredMethod("getFactory")
                    declaredMethod.isAccessible = true
                    factory = declaredMethod.invoke(null)
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException(e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException(e)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(e)
                }
                // A null factory makes this !! throw NullPointerException.
                loader = factory!!.javaClass.classLoader
            }
            // Passing false loads the class without running its static initializers until the
            // method call below.
            return Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, loader)
                .getDeclaredMethod("createWebViewProviderFactory")
                .invoke(null) as InvocationHandler
        }

        /**
         * Runs the same walk as createSemanticsNode, but accepts an s0_2 only when X() returns
         * true. An s0_2 that fails X() is passed over like any non-matching node. Unlike
         * createSemanticsNode, an empty result is returned as null rather than throwing.
         */
        @JvmStatic
        fun findMergingSemanticsNode(layoutNode: E_2): s0_2? {
            var node: k_2? = layoutNode.w.f as k_2
            val kindSet = node!!.f and 8
            var found: k_2? = null
            if (kindSet != 0) {
                search@ while (node != null) {
                    if ((node.d and 8) != 0) {
                        var current: k_2? = node
                        var stack: S.d_2? = null
                        while (current != null) {
                            if (current is s0_2) {
                                if (current.X()) {
                                    found = current
                                    break@search
                                }
                            } else if ((current.d and 8) != 0 && current is B0.j_2) {
                                var delegate: k_2? = current.q
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.d and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = S.d_2(arrayOfNulls<k_2>(16))
                                            }
                                            if (current != null) {
                                                stack.b(current)
                                                current = null
                                            }
                                            stack.b(delegate)
                                        }
                                    }
                                    delegate = delegate.h
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = W2.g_2.d(stack)
                        }
                    }
                    if ((node.f and 8) == 0) {
                        break
                    }
                    node = node.h
                }
            }
            return found as s0_2?
        }

        // 2 for a key down, 1 for a key up, otherwise 0
        @JvmStatic
        fun keyEventType(event: KeyEvent): Int {
            val action = event.action
            val type: Int
            // Actions are compared with KeyEvent.ACTION_DOWN (0) and ACTION_UP (1).
            // ACTION_MULTIPLE and any other action give 0.
            if (action != 0) {
                type = if (action != 1) 0 else 1
            } else {
                type = 2
            }
            return type
        }

        /**
         * Merges two strings character by character, starting with first.
         */
        @JvmStatic
        fun interleave(first: String, second: String): String {
            val difference = first.length - second.length
            // first must be as long as second or exactly one longer. "ace" and "bd" pass, while
            // "ab" and "abcd" throw.
            if (difference < 0 || difference > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val length = first.length
            val capacity = second.length + length
            val builder = StringBuilder(capacity)
            // Each first character is followed by the second character at the same index when one
            // exists. "ace" with "bd" yields "abcde", the leftover 'e' closing the result.
            for (i in 0 until first.length) {
                builder.append(first[i])
                if (second.length > i) {
                    builder.append(second[i])
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun resumeIfActive(continuation: Qb.l_2, value: n) {
            try {
                // The continuation is resumed with value only when Qb.D_2.v accepts its g.
                // Otherwise the call does nothing.
                if (Qb.D_2.v(continuation.g)) {
                    continuation.resumeWith(Result.success(value))
                }
            } catch (e: Throwable) {
                // Any Throwable, including one from resumeWith, is handed to sb.a_2.b instead of
                // escaping the caller.
                sb.a_2.b(e)
            }
        }

        @JvmStatic
        fun lineBreakToString(value: Int): String {
            val builder = StringBuilder("LineBreak(strategy=")
            // The low byte holds the strategy, matched against codes 1, 2, 3 and 0 through
            // C6.b_2.g. An unmatched code prints "Invalid".
            val strategy = value and 0xff
            val isSimple = C6.b_2.g(strategy, 1)
            var wordBreakName = "Invalid"
            val afterStrategy = builder.append(
                if (isSimple) "Strategy.Simple"
                else if (C6.b_2.g(strategy, 2)) "Strategy.HighQuality"
                else if (C6.b_2.g(strategy, 3)) "Strategy.Balanced"
                else if (C6.b_2.g(strategy, 0)) "Strategy.Unspecified"
                else "Invalid"
            ).append(", strictness=")
            // Bits 8 to 15 hold the strictness, matched against codes 1 to 4 and 0 through
            // Hb.a_2.r.
            val strictness = value shr 8 and 0xff
            val afterStrictness = afterStrategy.append(
                if (Hb.a_2.r(strictness, 1)) "Strictness.None"
                else if (Hb.a_2.r(strictness, 2)) "Strictness.Loose"
                else if (Hb.a_2.r(strictness, 3)) "Strictness.Normal"
                else if (Hb.a_2.r(strictness, 4)) "Strictness.Strict"
                else if (Hb.a_2.r(strictness, 0)) "Strictness.Unspecified"
                else "Invalid"
            ).append(", wordBreak=")
            // Bits 16 to 23 hold the word break, compared directly, so 0x20000 gives
            // WordBreak.Phrase and 0x30000 gives Invalid. Bits above 23 are ignored.
            val wordBreak = value shr 16 and 0xff
            if (wordBreak == 1) {
                wordBreakName = "WordBreak.None"
            } else if (wordBreak == 2) {
                wordBreakName = "WordBreak.Phrase"
            } else if (wordBreak == 0) {
                wordBreakName = "WordBreak.Unspecified"
            }
            return afterStrictness.append(wordBreakName).append(')').toString()
        }
    }

    /**
     * None of the companion helpers call start or stop, so their order and meaning are set
     * entirely by each subclass.
     */
    abstract fun start()

    abstract fun stop()
}
