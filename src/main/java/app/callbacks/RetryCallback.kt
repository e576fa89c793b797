/*
 * Gathers many small single-method interface implementations in one class, where the constructor's
 * type code picks what f and l return. The companion holds static helpers: piecewise-linear
 * interpolation with mirrored sign, a seeded and a JSON-parsed Facebook error classification, and
 * packing of three buffered values into two characters. Encoding starts in k, which feeds each
 * input char through encodeChar into a buffer and checks the remaining capacity on the context. It
 * then hands the leftover to finishEncoding, which packs triples with appendEncodedPair. Other
 * members log profile-installer results and profile replies, give a ByteBuffer to media readers,
 * and lazily create shared objects.
 */
package app.callbacks

import J5.z_2

import J7.e_2

import L5.g_2

import N5.A_2
import N5.B_2
import N5.j_2
import N5.t_2
import N5.u_2

import Q5.C_2
import Q5.D_2

import W5.m

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.a0_2
import androidx.fragment.app.w0_2

import c9.d_2

import com.ads.control.model.ConvertCurrencyResponseModel
import com.facebook.I_2
import com.facebook.J_2
import com.facebook.internal.F_2
import com.facebook.internal.FacebookRequestErrorClassification
import com.facebook.l_2
import com.facebook.s_2
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import j9.f_2

import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.EnumMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.Executors

import org.json.JSONObject

import app.callbacks.c_2

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tb.y_2

import app.adapter2.p_2

/**
 * The type code is fixed at construction; f checks for 4 and 5, l checks for 13, and the secondary
 * constructor always passes 12.
 */
open class RetryCallback(@JvmField val type: Int) : RewardItem, e6.a_2, u_2, D_2, m, W8.m, c7.b_2, d_2, F_2,
    SuccessContinuation<Void?, Boolean>, i2.b_2,
    i9.b_2,
    Callback<Any> {

    companion object {

        @JvmField
        var instance: RetryCallback? = null

        /**
         * Requires xArray sorted ascending, because binarySearch depends on it, and yArray at
         * least as long as xArray; the curve is mirrored for negative f.
         */
        @JvmStatic
         fun interpolate(f: Float, xArray: FloatArray, yArray: FloatArray): Float {
            val absX = Math.abs(f)
            val signOfF = Math.signum(f)
            val indexOfXInArray = Arrays.binarySearch(xArray, absX)
            // An exact hit returns the table value with the sign of f, e.g. f = -2 with x [1,2,4]
            // and y [10,20,40] gives -20.
            return if (indexOfXInArray >= 0) signOfF * yArray[indexOfXInArray]
            else {
                // binarySearch encodes a miss as -(insertion point) - 1, so for 3 in [1,2,4] it
                // returns -3, and this gives 2.
                val insertionIndex = -(indexOfXInArray + 1)
                val lowerXIndex = insertionIndex - 1
                when {
                    // Past the last point the code extrapolates along the line through the origin
                    // and the last point, so f = 8 gives 40 / 4 * 8 = 80; f already carries its
                    // sign here.
                    lowerXIndex >= xArray.size - 1 ->
                        if (xArray[xArray.size - 1] != 0F) yArray[xArray.size - 1] / xArray[xArray.size - 1] * f else 0F
                    else -> {
                        // An index of -1 means absX lies below the first point, so the segment
                        // starts at (0, 0).
                        val (lowerX, upperX, lowerY, upperY) =
                            if (lowerXIndex == -1) arrayOf(0F, xArray[0], 0F, yArray[0]) else arrayOf(
                                xArray[lowerXIndex], xArray[lowerXIndex + 1],
                                yArray[lowerXIndex], yArray[lowerXIndex + 1]
                            )

                        // This is the fraction of the way along the segment; for 3 between 2 and 4
                        // it is 0.5, and equal endpoints give 0 to avoid dividing by zero.
                        val slopeOfSegment =
                            if (lowerX == upperX) 0F else (absX - lowerX) / (upperX - lowerX)
                        // The fraction is clamped to [0, 1], so for f = -3 the value is 0.5 * (40
                        // - 20) + 20 = 30, and the sign makes it -30.
                        val interpolatedValue = Math.max(
                            0.0f,
                            Math.min(1.0f, slopeOfSegment)
                        ) * (upperY - lowerY) + lowerY
                        signOfF * interpolatedValue
                    }
                }

            }
        }

        @JvmStatic
         fun createErrorClassificationSeed(): FacebookRequestErrorClassification {
            // Builds the second and third constructor arguments from fixed codes; the other four
            // arguments stay null.
            val otherErrors = y_2.M(
                sb.k_2(2, null),
                sb.k_2(4, null),
                sb.k_2(9, null),
                sb.k_2(17, null),
                sb.k_2(341, null),
            )

            val transientErrors = y_2.M(sb.k_2(102, null), sb.k_2(190, null), sb.k_2(412, null))

            return FacebookRequestErrorClassification(
                null, otherErrors, transientErrors, null, null, null
            )
        }

        /**
         * Reads the "items" array into a map from each non-zero code to its non-zero subcodes,
         * or null when the code has no subcodes.
         */
        @JvmStatic
        fun parseErrorCodes(json: JSONObject): HashMap<Int, Set<Int>?>? {
            // optJSONArray returns null for a missing or non-array key, and the code then returns
            // null instead of an empty map.
            val items = json.optJSONArray("items")
            if (items != null && items.length() != 0) {
                val result = HashMap<Int, Set<Int>?>()
                for (index in 0 until items.length()) {
                    val item = items.optJSONObject(index)
                    if (item != null) {
                        // A missing code reads as 0 and is skipped, so
                        // {"items":[{"code":190,"subcodes":[460,0]},{"code":0}]} yields
                        // {190=[460]}.
                        val code = item.optInt("code")
                        if (code != 0) {
                            val subcodesArray = item.optJSONArray("subcodes")
                            // A missing or empty subcodes array leaves null, but an array of only
                            // zeros gives an empty set, not null.
                            var subcodes: HashSet<Int>? = null
                            if (subcodesArray != null && subcodesArray.length() > 0) {
                                subcodes = HashSet()
                                for (subIndex in 0 until subcodesArray.length()) {
                                    val subcode = subcodesArray.optInt(subIndex)
                                    if (subcode != 0) {
                                        subcodes.add(subcode)
                                    }
                                }
                            }
                            // A repeated code overwrites its earlier entry.
                            result[code] = subcodes
                        }
                    }
                }
                return result
            }
            return null
        }

        /**
         * Packs the first three buffered values into two characters and removes them from the buffer.
         */
        @JvmStatic
        fun appendEncodedPair(c: i9.c_2, buffer: StringBuilder) {
            // Needs at least three buffered values and c.f to be a StringBuilder. Values 14, 15,
            // 16 give 14*1600 + 15*40 + 16 = 23016, then 23017 after the increment.
            var weightedSum = buffer[0].code * (32 * 50) + buffer[1].code * 40 + buffer[2].code
            weightedSum += 1
            // 23017 splits into 23017 / 256 = 89 and 23017 % 256 = 233, which become the two
            // output chars.
            val firstByte = (weightedSum / 256).toChar()
            val secondByte = (weightedSum % 256).toChar()
            val result = firstByte.toString() + secondByte.toString()
            (c.f as StringBuilder).append(result)
            // The three packed values are removed, so callers loop while the buffer holds three or
            // more.
            buffer.delete(0, 3)
        }

    }

    override fun b(profile: JSONObject?) {
        // optString returns an empty string, not null, for a missing id, so only a null profile
        // takes the warning branch.
        val userId = profile?.optString("id")
        if (profile == null || userId == null) Log.w(
            "I", "No user ID returned on Me request"
        ) else {
            // A missing link reads as an empty string and is still parsed; the picture uses a null
            // fallback so it can become a null Uri.
            val linkUri = profile.optString("link")
            val pictureUri = profile.optString("profile_picture", null)

            val parsedProfile = I_2(
                userId,
                profile.optString("first_name"),
                profile.optString("middle_name"),
                profile.optString("last_name"),
                profile.optString("name"),
                if (linkUri != null) Uri.parse(linkUri) else null,
                if (pictureUri != null) Uri.parse(pictureUri) else null
            )
            J_2.d.s().a(parsedProfile, true)
        }

    }

    override fun c(resultCode: Int, extra: Serializable?) {
        // Codes 9, 12 and any unlisted value map to an empty message.
        val output = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors, and extra must then be a Throwable or null, or
        // the cast throws ClassCastException.
        if (resultCode == 7 ||
            resultCode == 8 ||
            resultCode == 6
        ) {
            Log.e("ProfileInstaller", output, extra as Throwable?)
        } else {
            Log.d("ProfileInstaller", output)
        }
    }

    override fun d(exception: l_2?) {
        Log.e("I", "Got unexpected exception: $exception")
    }

    override fun e() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Any type other than 4 or 5 gets a new empty mutable list.
     */
    override fun f(): Any {
        when (type) {
            4 -> {
                return z_2()
            }

            5 -> {
                try {
                    // NoSuchAlgorithmException is rethrown unchecked, so callers see a
                    // RuntimeException.
                    return g_2(MessageDigest.getInstance("SHA-256"))
                } catch (noSuchAlgorithmException: NoSuchAlgorithmException) {
                    throw RuntimeException(noSuchAlgorithmException)
                }
            }
        }
        return mutableListOf<Any>()
    }

    /**
     * Appends one or more values for c to sb and returns how many were appended; k uses that count
     * to undo the last char.
     */
    open fun encodeChar(c: Char, sb: StringBuilder): Int {
        when {
            c == ' ' -> // Space
            {
                // Space, digits and capitals take one value, e.g. ' ' gives 3, '0' gives 4 and 'A'
                // gives 14.
                sb.append('\u0003')
                return 1
            }

            c in '0'..'9' -> {
                sb.append((c.code - 44).toChar())
                return 1
            }

            c in 'A'..'Z' -> {
                sb.append((c.code - 51).toChar())
                return 1
            }

            // Control chars are written as a 0 marker followed by the char itself.
            c.code < 32 -> {
                sb.append('\u0000')
                sb.append(c)
                return 2
            }

            c in '!'..'/' -> {
                sb.append('\u0001')
                sb.append((c.code - 33).toChar())
                return 2
            }

            c in ':'..'@' -> {
                sb.append('\u0001')
                sb.append((c.code - 43).toChar())
                return 2
            }

            c in '['..'_' -> {
                sb.append('\u0001')
                sb.append((c.code - 69).toChar())
                return 2
            }

            // This range covers lowercase letters and DEL, e.g. 'a' gives 2 then 1.
            c in '`'..'\u007F' -> {
                sb.append('\u0002')
                sb.append((c.code - 96).toChar())
                return 2
            }

            else -> {
                // Chars above 127 get a 1, 30 prefix and are encoded again 128 lower, e.g. 'é'
                // (233) becomes 1, 30, 2, 9 and returns 4; chars above 255 recurse more than once.
                sb.append("\u0001\u001E")
                val newC: Char = (c.code - 128).toChar()
                return 2 + encodeChar(newC, sb)
            }
        }
    }

    override fun get(): Any {
        // Each call creates a new single-thread executor.
        return I2.b_2(Executors.newSingleThreadExecutor(), 1)
    }

    /**
     * Fixed reward values: an empty type and an amount of 1.
     */
    override fun getType(): String = ""

    override fun getAmount(): Int = 1

    override fun h(factory: A_2): t_2 {
        return B_2(factory.a(j_2::class.java, InputStream::class.java), 1)
    }

    /**
     * Picks a delegate by the index that B.g_2.c returns for format and forwards the same
     * arguments; indices 9, 12, 13 and any not listed throw.
     */
    override fun i(s: String, format: Int, enumMap: EnumMap<*, *>?): f9.b_2 {
        val basicEncoder: d_2 = when (B.g_2.c(format)) {
            0 -> e_2(23)

            1 -> j9.b_2()

            2 -> j9.g_2(2)

            3 -> j9.g_2(3)

            4 -> j9.g_2(1)

            5 -> z8.d_2(25)

            6 -> f_2(1)

            7 -> f_2(0)

            8 -> j9.g_2(0)

            10 -> c_2(29)

            11 -> m9.a_2()

            14 -> p_2(24)

            15 -> f_2(2)

            else -> throw IllegalArgumentException("No encoder available for format ${w0_2.B(format)}")
        }
        return basicEncoder.i(s, format, enumMap)
    }

    @Throws(IOException::class)
    override fun j(extractor: MediaExtractor, o: Any?) {
        // o must be a ByteBuffer, or the cast throws ClassCastException; o at 431 follows the same
        // rule.
        extractor.setDataSource(C_2(o as ByteBuffer))
    }

    override fun k(context: i9.c_2) {
        var lastCharacterSize: Int
        val buffer = StringBuilder()
        // Consumes input one char at a time; context.a is the read position and is advanced here
        // so it can be stepped back below.
        while (context.b()) {
            val ch = context.a()
            context.a++

            lastCharacterSize = encodeChar(ch, buffer)

            // Only full triples count, at two output chars each, so 7 buffered values count as 4.
            val pendingLength = buffer.length / 3 * 2
            val currentSize = (context.f as StringBuilder).length + pendingLength
            context.d(currentSize)
            // This is the room left in g's capacity after the text already written and the pending
            // pairs.
            val available = (context.g as i9.e_2).b - currentSize
            // Once input is used up, trailing chars are handed back so the remainder fits a case
            // that finishEncoding accepts.
            if (!context.b()) {
                val removed = StringBuilder()
                // Two dangling values are kept only when exactly two spaces remain; otherwise the
                // last char is removed from the buffer and re-read.
                if (buffer.length % 3 == 2 && (available < 2 || available > 2)) {
                    buffer.delete(buffer.length - lastCharacterSize, buffer.length)
                    context.a--
                    lastCharacterSize = encodeChar(context.a(), removed)
                    context.g = null
                }

                // A single dangling value is kept only when it came from a one-to-three value char
                // with exactly one space left; otherwise chars are handed back until that holds.
                while ((buffer.length % 3 == 1) && ((lastCharacterSize <= 3 && available != 1) || lastCharacterSize > 3)) {
                    buffer.delete(buffer.length - lastCharacterSize, buffer.length)
                    context.a--
                    lastCharacterSize = encodeChar(context.a(), removed)
                    context.g = null
                }
                break
            }
            // A mode change is checked only at triple boundaries, so no partial triple is left in
            // the buffer when the loop stops.
            if (buffer.length % 3 == 0) {
                val newMode =
                    com.facebook.appevents.m.u(context.d, context.a, getBaseValue())
                if (newMode != getBaseValue()) {
                    // Setting b to 0 before leaving lets the caller see that this encoder stopped
                    // early.
                    context.b = 0
                    break
                }
            }
        }

        finishEncoding(context, buffer)
    }

    override fun l(): Any {
        // Type 13 gets W8.l_2(); every other type gets a new empty concurrent sorted map.
        return when (type) {
            13 -> {
                W8.l_2()
            }
            else -> {
                ConcurrentSkipListMap<Any, Any>()
            }
        }
    }

    fun validateSerializers(kClass: Mb.c_2, typeArgumentsSerializers: List<*>) {
        // Accepts any class and serializers without further checks.
    }

    /**
     * The lock is this instance, and the static field is filled on first use and then reused.
     */
    @Synchronized
    fun getErrorClassification(): FacebookRequestErrorClassification {
        if (FacebookRequestErrorClassification.e == null) {
            FacebookRequestErrorClassification.e = createErrorClassificationSeed()
        }

        val configuration = FacebookRequestErrorClassification.e

        if (configuration == null) {
            throw NullPointerException(
                "null cannot be cast to non-null type com.facebook.internal.FacebookRequestErrorClassification"
            )
        }
        return configuration

    }

    override fun o(retriever: MediaMetadataRetriever, o: Any?) {
        retriever.setDataSource(C_2(o as ByteBuffer))
    }

    /**
     * k compares the mode at each triple boundary with this value; subclasses override it.
     */
    open fun getBaseValue(): Int {
        return 1
    }

    /**
     * Double-checked lazy creation of the shared e_2.g; the second read inside the lock stops two
     * threads both creating it.
     */
    fun getInstance2(): com.facebook.e_2 {
        val current = com.facebook.e_2.g
        if (current == null) {
            synchronized(this) {
                var created = com.facebook.e_2.g
                if (created == null) {
                    created = com.facebook.e_2(
                        a2.b_2.a(s_2.a()),
                        Da.a_2()
                    )
                    com.facebook.e_2.g = created
                }
                return created
            }
        }
        return current
    }

    /**
     * Finish encoding of buffer.
     */
    open fun finishEncoding(c: i9.c_2, buffer: StringBuilder) {
        // Counts the text already written plus two chars for each full triple still buffered.
        val variableLengthRemaining =
            ((buffer.length / 3 * 2) + (c.f as StringBuilder).length)
        c.d(variableLengthRemaining)

        val availableSpace =
            (c.g as i9.e_2).b - variableLengthRemaining

        when (buffer.length % 3) {
            2 -> {
                buffer.append('\u0000')
                while (buffer.length >= 3) {
                    appendEncodedPair(c, buffer)
                }
                if (c.b()) {
                    c.e('\u00FE')
                }
            }

            // One leftover value is allowed only with exactly one space left. The read position
            // then steps back so that char is read again, and any other space throws.
            1 -> if (availableSpace == 1) {
                while (buffer.length >= 3) {
                    appendEncodedPair(c, buffer)
                }
                if (c.b()) {
                    c.e('\u00FE')
                }
                c.a--
            } else {
                throw IllegalStateException("Unexpected case. Please report!")
            }

            0 -> {
                while (buffer.length >= 3) {
                    appendEncodedPair(c, buffer)
                }
                if (availableSpace > 0 || c.b()) {
                    c.e('\u00FE')
                }
            }
        }
        // Clears b on every path that does not throw.
        c.b = 0
    }

    override fun then(o: Void?): Task<Boolean> {
        // Ignores its input and returns a completed Task holding true.
        return Tasks.forResult(true)
    }

    /**
     * Both arguments are ignored, and the instance gets type 12.
     */
    constructor(source: N.s_2, host: a0_2) : this(12)
}
