/*
 * Gathers stateless helpers: building a JSON codec from default settings plus caller overrides,
 * applying layout updates, reading optional parcelables, comparing nullable values, parsing and
 * checking RSA keys and signatures, fetching a key over HTTPS, judging HTTP cacheability and
 * masking secrets. parsePublicKey turns PEM text into the PublicKey that verifySignature expects.
 * The object holds no fields, so calls need no order.
 */
package app.util

import json.JsonCodec
import json.JsonCodecBuilder
import json.JsonCodecImpl
import json.JsonSettings
import layout.NodeUpdate
import layout.NodeUpdates
import measure.MeasureRule
import runtime.ComposeUtils
import runtime.LocalValueMap
import runtime.NodeComposer

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import com.elrino.billing.model.ToolsConfig
import com.facebook.s_2
import com.google.gson.j_2

import java.io.Reader
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref

object AppUtils {

    /**
     * Starts from every setting of JsonCodec.DEFAULT, lets builderAction override them, then
     * validates and freezes the result; with prettyPrint on, a tab indent passes while an indent
     * of "--" throws.
     */
    fun buildJson(builderAction: JsonCodecBuilder.() -> Unit): JsonCodecImpl {
        val from = JsonCodec.DEFAULT
        val settings = from.settings
        val builder = JsonCodecBuilder().apply {
            encodeDefaults = settings.encodeDefaults
            explicitNulls = settings.explicitNulls
            ignoreUnknownKeys = settings.ignoreUnknownKeys
            isLenient = settings.isLenient
            allowStructuredMapKeys = settings.allowStructuredMapKeys
            prettyPrint = settings.prettyPrint
            prettyPrintIndent = settings.prettyPrintIndent
            coerceInputValues = settings.coerceInputValues
            useArrayPolymorphism = settings.useArrayPolymorphism
            classDiscriminator = settings.classDiscriminator
            allowSpecialFloatingPointValues = settings.allowSpecialFloatingPointValues
            useAlternativeNames = settings.useAlternativeNames
            namingStrategy = from.module
        }
        builderAction(builder)
        // The checks below read the builder values after builderAction runs, so changes made
        // inside it are validated here.
        val prettyPrint = builder.prettyPrint
        val indent = builder.prettyPrintIndent
        val arrayPolymorphism = builder.useArrayPolymorphism
        val discriminator = builder.classDiscriminator
        // Array polymorphism cannot be combined with any discriminator other than "type", and the
        // combination is rejected before the codec is built.
        if (arrayPolymorphism && discriminator != "type") {
            throw IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified")
        }
        // Without pretty printing the indent must stay at four spaces; with it, a changed indent
        // may hold only space, tab, carriage return or newline.
        if (!prettyPrint) {
            if (indent != "    ") {
                throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
            }
        } else if (indent != "    ") {
            for (ch in indent) {
                if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
                    throw IllegalArgumentException("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had $indent")
                }
            }
        }
        return JsonCodecImpl(JsonSettings(
            builder.encodeDefaults,
            builder.ignoreUnknownKeys,
            builder.isLenient,
            builder.allowStructuredMapKeys,
            builder.prettyPrint,
            builder.explicitNulls,
            builder.prettyPrintIndent,
            builder.coerceInputValues,
            builder.useArrayPolymorphism,
            builder.classDiscriminator,
            builder.allowSpecialFloatingPointValues,
            builder.useAlternativeNames,
        ), builder.namingStrategy)
    }

    fun updateNode(
        updates: NodeUpdates,
        composer: NodeComposer,
        measureRule: MeasureRule,
        localComposer: NodeComposer,
        localValues: LocalValueMap,
    ): NodeUpdate {
        // Writes the measure rule into composer and the local values into localComposer, then
        // always returns NodeUpdates.DEFAULT whatever the updates argument holds.
        ComposeUtils.update(NodeUpdates.MEASURE_RULE, composer, measureRule)
        ComposeUtils.update(NodeUpdates.LOCAL_VALUES, localComposer, localValues)
        return NodeUpdates.DEFAULT
    }

    fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
        // A nonzero int marker means a value follows and creator reads it; a zero marker yields
        // null without consuming more of the parcel.
        return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
    }

    fun <T : Comparable<T>> compareNullable(lhs: T?, rhs: T?): Int {
        // Null orders before any non-null value; the identity check makes two nulls, or the same
        // instance, compare as 0.
        if (lhs === rhs) return 0
        if (lhs == null) return -1
        if (rhs == null) return 1
        return lhs.compareTo(rhs)
    }

    fun intsEqual(a: Int, b: Int): Boolean = a == b
    fun isSameInt(a: Int, b: Int): Boolean = a == b

    fun parsePublicKey(key: String): PublicKey {
        // Strips newlines and the PEM header and footer so only Base64 remains, which is decoded
        // as an X.509 RSA public key; malformed input makes decode or generatePublic throw.
        val pubKeyString = key.replace("\n", "").replace("-----BEGIN PUBLIC KEY-----", "").replace("-----END PUBLIC KEY-----", "")
        val decoded = android.util.Base64.decode(pubKeyString, android.util.Base64.DEFAULT)
        return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decoded))
    }

    // Waits up to five seconds for the background task to fill in the result.
    fun fetchPublicKeyForKid(kid: String): String? {
        val url = java.net.URL("https", "www.${s_2.q}", "/.well-known/oauth/openid/keys/")
        val lock = java.util.concurrent.locks.ReentrantLock()
        val cond = lock.newCondition()
        val holder = Ref.ObjectRef<String?>()
        // The task gets the lock and condition so it can signal once holder is set; if it never
        // sets holder, null is returned.
        s_2.d().execute(PublicKeyFetchTask(url, holder, kid, lock, cond, 0))
        lock.withLock { cond.await(5000, TimeUnit.MILLISECONDS) }
        return holder.element
    }

    suspend fun pollWhileEnabled(flag: AtomicBoolean) {
        while (flag.get()) {
            // Polls every millisecond until the flag turns false; delay also lets the loop end
            // when its coroutine is cancelled.
            kotlinx.coroutines.delay(1L)
            kotlinx.coroutines.yield()
        }
    }

    fun verifySignature(key: PublicKey?, data: String, signature: String): Boolean {
        // Any failure, such as a null key or a signature that is not URL-safe Base64, returns
        // false instead of throwing.
        return try {
            val sig = Signature.getInstance("SHA256withRSA")
            sig.initVerify(key)
            sig.update(data.toByteArray(Charsets.UTF_8))
            sig.verify(android.util.Base64.decode(signature, android.util.Base64.URL_SAFE))
        } catch (e: Exception) { false }
    }

    fun isCacheableResponse(request: okhttp3.Request, response: okhttp3.Response): Boolean {
        return when (response.code) {
            // These codes are cacheable by default, while 302 and 307 need Expires or an explicit
            // max-age, public or private directive; no-store on the response or the request
            // overrides all, so a 200 with no-store gives false.
            200, 203, 204, 410, 414, 501 -> true
            302, 307 -> {
                response.header("Expires") != null || response.cacheControl.maxAgeSeconds != -1 ||
                    response.cacheControl.isPublic || response.cacheControl.isPrivate
            }
            300, 301, 308, 404, 405 -> true
            else -> false
        } && !response.cacheControl.noStore && request.cacheControl.noStore == false
    }

    fun isHardwareBitmap(config: Bitmap.Config?): Boolean {
        if (Build.VERSION.SDK_INT < 26) return false
        return config == Bitmap.Config.HARDWARE
    }

    fun maskSecret(secret: String?): String {
        val prefix = "*****"
        // Keeps the last three characters after five asterisks, so "abcdef" becomes "*****def";
        // null or a string of three characters or fewer gives just the asterisks.
        return if (secret != null && secret.length > 3) prefix + secret.substring(secret.length - 3) else prefix
    }
}
