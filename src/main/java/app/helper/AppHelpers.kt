package app.helper

import C0.t0_2

import H.C_2
import H.v_2

import J0.D_2

import Q.V_2
import Q.f0_2
import Q.p_2

import Sb.B_2
import Sb.o_2

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.widget.EditText

import androidx.compose.foundation.text.modifiers.TextAnnotatedStringElement
import androidx.compose.foundation.text.modifiers.TextStringSimpleElement

import app.ads3.AdUnitId
import app.ads3.AdUnitIdPair
import app.ads3.AdUnitIdSingle
import app.ads3.SplashAdResultD

import app.core2.BillingManager
import app.json.JsonObjectWriter
import app.layout.PreferenceStore
import app.remote.RemoteConfigHolder
import app.remote.RemoteConfigKey
import app.settings.AppSettings

import com.elrino.billing.model.VslPayWallConfig
import com.elrino.billing.model.VslPayWallSystem
import com.unity3d.ads.core.data.datasource.VolumeSettingsChange

import fc.Y_2

import gc.q_2
import gc.t_2

import java.math.BigDecimal
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

import kotlin.jvm.internal.A_2

import vsl.template4.sdk.AdManager

import app.flags.SplashInterHigh1AdId
import app.flags.SplashInterHigh2AdId
import app.flags.SplashInterAdId
import app.flags.Show102SplNInterHigh
import app.flags.Show102SplAInterHigh
import app.flags.Show102SplOInterHigh
import app.flags.Show102SplNInterHigh1
import app.flags.EnableAllAds
import app.flags.AdConfigState
import app.flags.AdConfig
import app.flags.AdConfigProvider

fun putStringValue(adapter: JsonObjectWriter, key : String, stringValue : String?) {
    adapter.putEntry(Ac.b_2.b(stringValue), key);
}

fun putBooleanValue(adapter: JsonObjectWriter, key: String, value: Boolean?) {
    // A null value is written as t_2.b rather than wrapped in q_2.
    adapter.putEntry(if (value == null) t_2.b else q_2(value, false), key)
}

fun renderLazyItem(itemProvider: Mb.l_2, modifier: c0.l_2, state: C_2, content: Fb.e_2, composer: p_2, changed: Int) {
    composer.S(2002163445)
    // Compose change tracking for each parameter
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (composer.h(itemProvider)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(state)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(content)) 2048 else 1024)
    }
    // Each argument has a 3-bit slot. The body is skipped only when every slot reports unchanged
    // and the composer allows skipping.
    if ((dirty and 0x493) == 1170 && composer.x()) {
        composer.L()
    } else {
        val itemProviderState: V_2 = Q.d_2.I(itemProvider, composer)
        Bc.c_2.a(
            Y.c_2.c(
                -1488997347,
                androidx.compose.foundation.lazy.layout.b_2(state, modifier, content, itemProviderState),
                composer
            ),
            composer,
            6
        )
    }
    // Registers the restart lambda so recomposition calls this again with the same arguments.
    composer.r()?.d = v_2(itemProvider, modifier, state, content, changed, 0)
}

fun renderText(
    stringValue: String,
    modifier: c0.l_2,
    style: D_2,
    onTextLayout: Fb.c_2?,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    composer: p_2,
    changed: Int
) {
    composer.S(-1186827822)
    // Compose change tracking for each parameter
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (composer.f(stringValue)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(style)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onTextLayout)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.d(overflow)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.g(softWrap)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.d(maxLines)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.d(minLines)) 8388608 else 4194304)
    }
    // The ninth slot is forced to a fixed state, so only the eight real arguments can defeat the
    // skip check.
    dirty = dirty or 0x6000000
    if ((dirty and 0x2492493) == 38347922 && composer.x()) {
        composer.L()
    } else {
        // Arguments are validated before any node is emitted. For example, minLines 2 with
        // maxLines 1 throws.
        if (minLines <= 0 || maxLines <= 0) {
            throw IllegalArgumentException("both minLines $minLines and maxLines $maxLines must be greater than zero")
        }
        if (minLines > maxLines) {
            throw IllegalArgumentException("minLines $minLines must be less than or equal to maxLines $maxLines")
        }
        if (composer.k(M.b_2.a) != null) {
            throw ClassCastException()
        }
        composer.Q(-1588686502)
        composer.p(false)
        val finalModifier: c0.l_2
        // A layout callback needs the annotated-string element. Without one, the simpler string
        // element is used. Each branch's Q must stay paired with its p(false).
        if (onTextLayout != null) {
            composer.Q(-1588564052)
            val layerModifier = androidx.compose.ui.graphics.a_2.a(modifier, 0.0f, 0.0f, 0.0f, null, false, 131071)
            val annotatedText = J0.c_2(stringValue, null, null, null)
            val fontFamilyResolver = composer.k(t0_2.i) as N0.m
            val element = TextAnnotatedStringElement(
                annotatedText, style, fontFamilyResolver, onTextLayout, overflow, softWrap, maxLines, minLines
            )
            finalModifier = layerModifier.d(c0.i_2.a).d(element)
            composer.p(false)
        } else {
            composer.Q(-1587866335)
            finalModifier = androidx.compose.ui.graphics.a_2.a(modifier, 0.0f, 0.0f, 0.0f, null, false, 131071)
                .d(TextStringSimpleElement(stringValue, style, composer.k(t0_2.i) as N0.m, overflow, softWrap, maxLines, minLines))
            composer.p(false)
        }
        // Emit the layout node for the text
        val measurePolicy = K.c_2.a
        val compositeKeyHash = composer.P
        val materializedModifier = c0.m.c(composer, finalModifier)
        val localMap: f0_2 = composer.m()
        val factory = B0.f_2.b
        composer.U()
        // While inserting, a new node is created from the factory. Otherwise the existing node is
        // reused and only its properties are updated below.
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.d0()
        }
        Q.d_2.M(B0.f_2.e, composer, measurePolicy)
        Q.d_2.M(B0.f_2.d, composer, localMap)
        Q.d_2.M(B0.f_2.c, composer, materializedModifier)
        val setCompositeKeyHash = B0.f_2.f
        // The key hash is written only on insert or when it has changed, to avoid redundant
        // updates.
        if (composer.O || composer.G() != compositeKeyHash) {
            composer.a0(compositeKeyHash)
            composer.b(compositeKeyHash, setCompositeKeyHash)
        }
        composer.p(true)
    }
    composer.r()?.d = K.a_2(stringValue, modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines, changed)
}


fun processVolumeChange(channel: B_2, volumeSettingsChange : VolumeSettingsChange ){
    val result: Any? = channel.f(volumeSettingsChange)
    if (result is o_2){
        // Immediate send failed: send again, blocking the caller
        Qb.D_2.C(wb.k_2.b, Sb.r_2(channel, volumeSettingsChange, null))
    }
}


fun postOnMainThread(runnable: Runnable){
    // A zero delay still queues the runnable, so it runs after the current main-thread message
    // even when called on the main thread.
    Handler(Looper.getMainLooper()).postDelayed(runnable, 0L)
}

/**
 * inputType 0 is Android's TYPE_NULL, meaning the field takes no text input.
 */
fun isEditable(text: EditText): Boolean = text.inputType != 0

/**
 * Moves [end] onto the last value reachable from [start] with [step].
 */
fun alignRangeEnd(start: Int, end: Int, step: Int): Int {
    // Pulls end back onto the last value start + k*step reaches. For example, start 0, end 10,
    // step 3 gives endMod 1, startMod 0, diff 1, so it returns 9 (0, 3, 6, 9). With start 1 and
    // end 10 it stays 10. If start is not before end, end is returned unchanged.
    var last: Int = end
    if (step > 0) {
        if (start < end) {
            val endRem: Int = end % step
            // Kotlin's % keeps the sign of the dividend, so negative remainders are shifted into 0
            // until step before they are compared.
            val endMod: Int = if (endRem < 0) endRem + step else endRem
            val startRem: Int = start % step
            val diff: Int = (endMod - (if (startRem < 0) startRem + step else startRem)) % step
            last -= if (diff < 0) diff + step else diff
        }
    } else {
        if (step >= 0) {
            throw IllegalArgumentException("Step is zero.")
        }
        if (start > end) {
            // Mirror case for a negative step, where end is raised instead. For example, start 10,
            // end 0, step -3 gives diff 1, so it returns 1 (10, 7, 4, 1).
            val absStep: Int = -step
            val startRem: Int = start % absStep
            val startMod: Int = if (startRem < 0) startRem + absStep else startRem
            val endRem: Int = end % absStep
            val diff: Int = (startMod - (if (endRem < 0) endRem + absStep else endRem)) % absStep
            last += if (diff < 0) diff + absStep else diff
        }
    }
    return last
}

fun logOmidError(str : String?,e : Exception?){
    Log.e("OMIDLIB",str,e);
}

/**
 * rect is the source, and edge and edge2 are the two candidates. Returns true only when edge
 * overlaps the source's beam and edge2 does not. 17, 33, 66 and 130 are Android's FOCUS_LEFT,
 * FOCUS_UP, FOCUS_RIGHT and FOCUS_DOWN; any other value throws.
 */
fun isBetterFocusCandidate(direction: Int, rect: Rect, edge: Rect, edge2: Rect): Boolean {
    if (isOverlappingInDirection(rect, edge, direction) && !isOverlappingInDirection(
            rect,
            edge2,
            direction
        )
    ) {
        // If edge2 is not fully past the source in this direction, the in-beam edge wins outright.
        if (direction != 17) {
            if (direction != 33) {
                if (direction != 66) {
                    if (direction != 130) {
                        throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                    } else if (rect.bottom > edge2.top) {
                        return true
                    }
                } else if (rect.right > edge2.left) {
                    return true
                }
            } else if (rect.top < edge2.bottom) {
                return true
            }
        } else if (rect.left < edge2.right) {
            return true
        }
        // For left and right, beam overlap alone decides. For up and down, edge must also be
        // nearer than edge2's far edge.
        if (direction != 17 && direction != 66) {
            val gapInDirection = getGapInDirection(rect, edge, direction)
            val farEdge: Int
            val nearEdge: Int
            if (direction != 17) {
                if (direction != 33) {
                    if (direction != 66) {
                        if (direction != 130) {
                            throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                        }
                        farEdge = edge2.bottom
                        nearEdge = rect.bottom
                    } else {
                        farEdge = edge2.right
                        nearEdge = rect.right
                    }
                } else {
                    farEdge = rect.top
                    nearEdge = edge2.top
                }
            } else {
                farEdge = rect.left
                nearEdge = edge2.left
            }
            // The far-edge distance is at least 1, so a zero gap still wins when edge2 touches the
            // source.
            return gapInDirection < Math.max(1, farEdge - nearEdge)
        }
        return true
    }
    return false
}

/**
 * For left and right it tests vertical overlap, for up and down horizontal overlap. Edges that
 * only touch count as overlapping.
 */
fun isOverlappingInDirection(rect: Rect, edge: Rect, direction: Int): Boolean {
    if (direction != 17) {
        if (direction != 33) {
            if (direction != 66) {
                if (direction != 130) {
                    throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                } else if (edge.right >= rect.left && edge.left <= rect.right) {
                    return true
                }
            } else if (edge.bottom >= rect.top && edge.top <= rect.bottom) {
                return true
            }
        } else if (edge.right >= rect.left && edge.left <= rect.right) {
            return true
        }
    } else if (edge.bottom >= rect.top && edge.top <= rect.bottom) {
        return true
    }
    return false
}

/**
 * rect is the source and edge the candidate. The candidate must start beyond the source in the
 * direction and not overlap it on the leading side.
 */
fun isCandidateInDirection(rect: Rect, edge: Rect, direction: Int): Boolean {
    if (direction != 17) {
        if (direction != 33) {
            if (direction != 66) {
                if (direction != 130) {
                    throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                }
                val top = rect.top
                val edgeTop = edge.top
                return (top < edgeTop || rect.bottom <= edgeTop) && rect.bottom < edge.bottom
            }
            val left = rect.left
            val edgeLeft = edge.left
            return (left < edgeLeft || rect.right <= edgeLeft) && rect.right < edge.right
        }
        val bottom = rect.bottom
        val edgeBottom = edge.bottom
        return (bottom > edgeBottom || rect.top >= edgeBottom) && rect.top > edge.top
    }
    val right = rect.right
    val edgeRight = edge.right
    return (right > edgeRight || rect.left >= edgeRight) && rect.left > edge.left
}

fun bc.f_2.throwTypeMismatch(encoder: ec.d_2, value: Any) {
    encoder.a()
    val baseClass = this.a
    // The result of this lookup is not used
    l6.i_2.v(baseClass).isInstance(value)
    val subClass = A_2.a(value.javaClass)
    val subClassName = subClass.c()
    Y_2.i(subClassName ?: subClass.toString(), baseClass)
}

fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Unlike checkElementIndex, index == size is allowed here, which marks the position after the last
 * element.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Bounds are checked before order. For example, start 3, end 1, size 5 gives
 * IllegalArgumentException, while end 6 with size 5 gives IndexOutOfBoundsException.
 */
fun checkRangeBounds(start: Int, end: Int, size: Int) {
    if (start < 0 || end > size) {
        throw IndexOutOfBoundsException("fromIndex: $start, toIndex: $end, size: $size")
    }
    if (start > end) {
        throw IllegalArgumentException("fromIndex: $start > toIndex: $end")
    }
}

fun areIntsEqual(x: Int, y: Int): Boolean =
    x == y

fun getAppSignatureHash(ctx: Context): String {
    try {
        val packageInfo: PackageInfo = ctx.getPackageManager().getPackageInfo(
            ctx.getPackageName(), PackageManager.GET_SIGNATURES
        )
        val signatures: Array<Signature> = packageInfo.signatures
        val signatureHashes: StringBuilder = StringBuilder()
        // digest() resets the MessageDigest, so each signature is hashed on its own. With
        // Base64.DEFAULT, each encoded hash ends in a newline before its ":" separator.
        val md: MessageDigest = MessageDigest.getInstance("SHA1")

        for (signature in signatures) {
            md.update(signature.toByteArray())
            signatureHashes.append(Base64.encodeToString(md.digest(), Base64.DEFAULT))
            signatureHashes.append(":")
        }

        // Drops the trailing ":". With no signatures the result stays empty.
        if (signatureHashes.length > 0) {
            signatureHashes.setLength(signatureHashes.length - 1)
        }

        return signatureHashes.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        // Lookup or algorithm failure returns an empty string instead of throwing.
        return ""
    } catch (e: NoSuchAlgorithmException) {
        return ""
    }
}

/**
 * Load PayWall config from a local raw resource
 */
fun loadLocalPayWallConfig(context: Context): VslPayWallConfig? {
    var data: VslPayWallConfig? = null
    try {
        // Any failure, whether a missing resource or bad JSON, is logged and yields null. use
        // closes the reader.
        val io = context.resources.openRawResource(R.raw.fa_pxb_380)
            .bufferedReader().use { it.readText() }
        val gson = com.google.gson.j_2()
        val config = gson.b(VslPayWallConfig::class.java, io) as VslPayWallConfig?
        data = config
    } catch (e: Exception) {
        Log.e("VslBilling_PayWallConfig", "e: Get from local error: $e", e)
    }
    return data
}

/**
 * Load PayWall Design System from a local raw resource
 */
fun loadLocalPayWallSystem(context: Context): VslPayWallSystem? {
    var data: VslPayWallSystem? = null
    try {
        val io = context.resources.openRawResource(R.raw.fp_pxb_380)
            .bufferedReader().use { it.readText() }
        val gson = com.google.gson.j_2()
        val system = gson.b(VslPayWallSystem::class.java, io) as VslPayWallSystem?
        data = system
    } catch (e: Exception) {
        Log.e("VslBilling_PayWallDesignSystem", "e: Get from local error: $e", e)
    }
    return data
}

/**
 * Get PayWall config from remote config, falling back to the local one
 */
fun getPayWallConfig(context: Context): VslPayWallConfig? {
    var data: VslPayWallConfig? = null
    val store: PreferenceStore = RemoteConfigHolder.store
    val key = RemoteConfigKey.PAY_WALL_CONFIG
    // An empty remote string or a parse failure falls back to the bundled resource.
    if (store.readRemoteConfigString(key).length > 0) {
        try {
            val gson = com.google.gson.j_2()
            val config = gson.b(
                VslPayWallConfig::class.java,
                store.readRemoteConfigString(key)
            ) as VslPayWallConfig?
            data = config
        } catch (e: Exception) {
            Log.e("VslBilling_PayWallConfig", "e: Get from remote error: $e", e)
            data = loadLocalPayWallConfig(context)
        }
    } else {
        data = loadLocalPayWallConfig(context)
    }
    return data
}

/**
 * Micros become currency units, which are then divided by discount. For example, 5,000,000 micros
 * with discount 0.5 gives 10, formatted without fraction digits.
 */
fun formatPrice(productId: String, productType: Int, discount: Double): String {
    // Prices come in micros
    val price = (BillingManager.getInstance()
        .getPriceMicros(productType, productId)
        .div(1000000).div(discount))

    val priceCurrency: String = BillingManager.getInstance()
        .getCurrency(productType, productId)

    val formatter = NumberFormat.getCurrencyInstance()

    formatter.maximumFractionDigits = 0

    // An empty currency code falls back to USD. The number format itself still follows the default
    // locale.
    if (priceCurrency.isEmpty()) {
        formatter.currency = Currency.getInstance(Locale("en", "US"))
    } else {
        formatter.currency = Currency.getInstance(priceCurrency)
    }

    return formatter.format(price)
}

fun logPurchase(context: Context, currency: String?, price: Double) {

    val logger = com.facebook.appevents.k_2(context, null as String?)

    val value = BigDecimal.valueOf(price / 1000000.0) // Convert microcurrency for Facebook

    // This runs outside the guarded blocks, so a null or unknown code throws to the caller.
    val currencyCode = Currency.getInstance(currency)

    if (A6.a_2.b(logger)) return
    try {
        if (A6.a_2.b(logger)) return
        try {
            if (q6.g_2.a()) {
                Log.w(
                    com.facebook.appevents.k_2.c,
                    "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events"
                )
            }

            logger.g(value, currencyCode, null, false)

        } catch (th: Throwable) {
            A6.a_2.a(logger, th)
        }
    } catch (th: Throwable) {
        A6.a_2.a(logger, th)
    }
}

/**
 * Empty space between the source's leading edge and edge2's near edge, clamped to 0 when they
 * overlap. For example, FOCUS_LEFT with rect.left 100 and edge2.right 60 gives 40.
 */
fun getGapInDirection(rect: Rect, edge2: Rect, direction: Int): Int {
    val leading: Int
    val trailing: Int
    if (direction == 17) {
        leading = rect.left
        trailing = edge2.right
    } else if (direction != 33) {
        if (direction == 66) {
            leading = edge2.left
            trailing = rect.right
        } else if (direction != 130) {
            throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
        } else {
            leading = edge2.top
            trailing = rect.bottom
        }
    } else {
        leading = rect.top
        trailing = edge2.bottom
    }
    return Math.max(0, leading - trailing)
}

/**
 * Compares centres on the cross axis: vertical centres for left and right, horizontal centres for
 * up and down. For example, a rect at top 0 with height 100 and edge2 at top 40 with height 20
 * both centre at 50, giving 0. Halves use integer division.
 */
fun getCenterDistanceInDirection(rect: Rect, edge2: Rect, direction: Int): Int {
    val rectCenter: Int
    val edgeStart: Int
    val edgeHalf: Int
    if (direction == 17) {
        rectCenter = rect.top + (rect.height() / 2)
        edgeStart = edge2.top
        edgeHalf = edge2.height() / 2
    } else {
        if (direction != 33) {
            if (direction == 66) {
                rectCenter = rect.top + (rect.height() / 2)
                edgeStart = edge2.top
                edgeHalf = edge2.height() / 2
                return Math.abs(rectCenter - (edgeStart + edgeHalf))
            }
            if (direction != 130) {
                throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }
        rectCenter = rect.left + (rect.width() / 2)
        edgeStart = edge2.left
        edgeHalf = edge2.width() / 2
    }
    return Math.abs(rectCenter - (edgeStart + edgeHalf))
}
