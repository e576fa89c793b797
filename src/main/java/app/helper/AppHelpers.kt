/*
 * Gathers standalone helpers: posting to the main thread, aligning a progression's end, index and
 * range guards, hashing the app's signing certificates, loading paywall JSON with a
 * remote-then-local fallback, formatting prices from billing data, and directional focus geometry.
 * Every focus function takes an Android focus direction (17 left, 33 up, 66 right, 130 down) and
 * throws IllegalArgumentException for any other value. isBetterFocusCandidate combines
 * isOverlappingInDirection and getGapInDirection to pick between two candidate rectangles.
 * getPayWallConfig reads BillingRemoteConfig first and falls back to loadLocalPayWallConfig. The
 * functions keep no shared state.
 */
package app.helper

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
import app.core2.BillingManager
import com.elrino.billing.model.VslPayWallConfig
import com.elrino.billing.model.VslPayWallSystem
import com.google.gson.Gson
import com.ss.gallerylock.vault.hidephoto.R
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import remote.BillingRemoteConfig
import remote.RemoteKey

/**
 * Uses postDelayed with zero delay, so the runnable is always queued and runs on a later loop
 * pass, never inline, even when called from the main thread.
 */
fun postOnMainThread(runnable: Runnable){
    Handler(Looper.getMainLooper()).postDelayed(runnable, 0L)
}

/**
 * Any non-zero input type counts as editable; only an input type of 0 makes this false.
 */
fun isEditable(text: EditText): Boolean = text.inputType != 0

/**
 * Moves [end] onto the last value reachable from [start] with [step].
 */
fun alignRangeEnd(start: Int, end: Int, step: Int): Int {
    // Result keeps the sign direction of step: for start=1, end=10, step=3 the values 1,4,7,10
    // reach 10 exactly, but for start=0 the remainders differ by 1, so 10 drops to 9.
    var last: Int = end
    if (step > 0) {
        if (start < end) {
            val endRem: Int = end % step
            // Remainders are shifted into 0..step-1 because Kotlin's % keeps the dividend's sign,
            // which would give wrong offsets for negative bounds.
            val endMod: Int = if (endRem < 0) endRem + step else endRem
            val startRem: Int = start % step
            val diff: Int = (endMod - (if (startRem < 0) startRem + step else startRem)) % step
            last -= if (diff < 0) diff + step else diff
        }
    } else {
        // Reached only when step is not positive, so this rejects exactly zero.
        if (step >= 0) {
            throw IllegalArgumentException("Step is zero.")
        }
        // Negative step works with the absolute step; for start=10, end=0, step=-3 the remainders
        // are 1 and 0, so end rises by 1 to 1, matching 10,7,4,1.
        if (start > end) {
            val absStep: Int = -step
            val startRem: Int = start % absStep
            val startMod: Int = if (startRem < 0) startRem + absStep else startRem
            val endRem: Int = end % absStep
            val diff: Int = (startMod - (if (endRem < 0) endRem + absStep else endRem)) % absStep
            last += if (diff < 0) diff + absStep else diff
        }
    }
    // When the range is empty (start not before end in the step's direction), end is returned
    // unchanged.
    return last
}

fun logOmidError(str : String?,e : Exception?){
    Log.e("OMIDLIB",str,e);
}

/**
 * rect is the source, edge the first candidate and edge2 the second; true means edge beats edge2.
 * A win needs edge to overlap the source's beam across the travel axis while edge2 does not.
 */
fun isBetterFocusCandidate(direction: Int, rect: Rect, edge: Rect, edge2: Rect): Boolean {
    if (isOverlappingInDirection(rect, edge, direction) && !isOverlappingInDirection(
            rect,
            edge2,
            direction
        )
    ) {
        // edge2 out of the beam but not even lying in the travel direction from the source (here,
        // for left, its right side past rect.left) makes edge win outright.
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
        // Horizontal moves stop here with a win; vertical moves also compare distances.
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
            // edge wins if its gap is smaller than the distance from the source to edge2's far
            // side; for up, rect.top=100, edge2.top=40 gives 60, so a gap of 59 wins and 60 loses.
            // The floor of 1 lets a zero gap win even when that distance is zero or negative.
            return gapInDirection < Math.max(1, farEdge - nearEdge)
        }
        return true
    }
    return false
}

/**
 * Checks overlap on the axis across the movement: horizontal spans for up and down, vertical spans
 * for left and right. Touching edges count as overlap because the comparisons are inclusive.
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
 * rect is the source, edge the candidate. The candidate's far side must lie past the source's far
 * side, and the source's leading side must either sit past the candidate's leading side or sit
 * wholly beyond it; for left, rect 100..200 and edge 50..150 pass, edge 120..250 fails.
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

/**
 * Valid range is 0 until size, so an empty collection rejects every index.
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Unlike checkElementIndex, index == size passes, marking the slot just after the last element.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

fun checkRangeBounds(start: Int, end: Int, size: Int) {
    // Bounds are checked before order, so start=-1, end=-2 throws IndexOutOfBoundsException, not
    // IllegalArgumentException.
    if (start < 0 || end > size) {
        throw IndexOutOfBoundsException("fromIndex: $start, toIndex: $end, size: $size")
    }
    if (start > end) {
        throw IllegalArgumentException("fromIndex: $start > toIndex: $end")
    }
}

fun areIntsEqual(x: Int, y: Int): Boolean =
    x == y

/**
 * Returns each signing certificate's SHA1 digest in Base64, joined by ':', or an empty string when
 * the package lookup or digest algorithm fails.
 */
fun getAppSignatureHash(ctx: Context): String {
    try {
        val packageInfo: PackageInfo = ctx.getPackageManager().getPackageInfo(
            ctx.getPackageName(), PackageManager.GET_SIGNATURES
        )
        // A null signatures array is treated as empty, giving an empty result.
        val signatures: Array<Signature> = packageInfo.signatures ?: arrayOf()
        val signatureHashes: StringBuilder = StringBuilder()
        val md: MessageDigest = MessageDigest.getInstance("SHA1")

        for (signature in signatures) {
            md.update(signature.toByteArray())
            // digest() resets the MessageDigest, so each certificate is hashed on its own, not
            // chained. Base64.DEFAULT ends each value with a newline, which then precedes the
            // separator.
            signatureHashes.append(Base64.encodeToString(md.digest(), Base64.DEFAULT))
            signatureHashes.append(":")
        }

        if (signatureHashes.length > 0) {
            // Drops the trailing ':' appended after the last entry.
            signatureHashes.setLength(signatureHashes.length - 1)
        }

        return signatureHashes.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        return ""
    } catch (e: NoSuchAlgorithmException) {
        return ""
    }
}

/**
 * Load PayWall config from a local raw resource
 */
fun loadLocalPayWallConfig(context: Context): VslPayWallConfig? {
    // Any read or parse error is logged and yields null; callers must handle null.
    var data: VslPayWallConfig? = null
    try {
        val io = context.resources.openRawResource(R.raw.fa_pxb_380)
            .bufferedReader().use { it.readText() }
        val gson = Gson()
        val config = gson.fromJson(io, VslPayWallConfig::class.java)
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
    // Same pattern as loadLocalPayWallConfig, but for the design system resource; errors give
    // null.
    var data: VslPayWallSystem? = null
    try {
        val io = context.resources.openRawResource(R.raw.fp_pxb_380)
            .bufferedReader().use { it.readText() }
        val gson = Gson()
        val system = gson.fromJson(io, VslPayWallSystem::class.java)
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
    val store = BillingRemoteConfig.config
    val key = RemoteKey.PAY_WALL_CONFIG
    // An empty remote string skips parsing and uses the bundled resource directly.
    if (store.getString(key).length > 0) {
        try {
            val gson = Gson()
            val config = gson.fromJson(
                store.getString(key),
                VslPayWallConfig::class.java
            )
            data = config
        } catch (e: Exception) {
            Log.e("VslBilling_PayWallConfig", "e: Get from remote error: $e", e)
            // A malformed remote value also falls back to the local resource, so only a local
            // failure leaves null here.
            data = loadLocalPayWallConfig(context)
        }
    } else {
        data = loadLocalPayWallConfig(context)
    }
    return data
}

/**
 * Divides the micros price to whole units, then by discount, so 5,000,000 micros with discount 0.5
 * gives 10, while discount 1.0 keeps the base price.
 */
fun formatPrice(productId: String, productType: Int, discount: Double): String {
    // Prices come in micros
    val price = (BillingManager.getInstance()
        .getPriceMicros(productType, productId)
        .div(1000000).div(discount))

    val priceCurrency: String = BillingManager.getInstance()
        .getCurrency(productType, productId)

    val formatter = NumberFormat.getCurrencyInstance()

    // Fraction digits are dropped, so the formatter rounds to whole currency units.
    formatter.maximumFractionDigits = 0

    if (priceCurrency.isEmpty()) {
        // Missing currency code falls back to US dollars; the symbol layout still follows the
        // device's default locale.
        formatter.currency = Currency.getInstance(Locale("en", "US"))
    } else {
        formatter.currency = Currency.getInstance(priceCurrency)
    }

    return formatter.format(price)
}

/**
 * Distance along the travel axis from the source's leading side to the candidate's near side: for
 * left, rect.left minus edge2.right. Overlap or a candidate behind the source clamps to 0.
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
 * Distance between centers across the travel axis: vertical centers for left and right, horizontal
 * for up and down. rect top 0, height 100 and edge2 top 80, height 40 give |50 - 100| = 50.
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
            // Only 130 falls through with 33 to the horizontal-center branch below; other values
            // throw.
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
