// Library internals cut out of AppHelpers.kt (a merged class), kept verbatim; not built.
// lines 3-15
import C0.t0_2

import H.C_2
import H.v_2

import J0.D_2

import Q.V_2
import Q.f0_2
import Q.p_2

import Sb.B_2
import Sb.o_2
// lines 45-52
import com.unity3d.ads.core.data.datasource.VolumeSettingsChange

import fc.Y_2

import gc.q_2
import gc.t_2

import java.math.BigDecimal
// lines 71-109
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
// lines 113-233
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
// lines 405-413
fun bc.f_2.throwTypeMismatch(encoder: ec.d_2, value: Any) {
    encoder.a()
    val baseClass = this.a
    // The result of this lookup is not used
    l6.i_2.v(baseClass).isInstance(value)
    val subClass = A_2.a(value.javaClass)
    val subClassName = subClass.c()
    Y_2.i(subClassName ?: subClass.toString(), baseClass)
}
// lines 629-649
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
