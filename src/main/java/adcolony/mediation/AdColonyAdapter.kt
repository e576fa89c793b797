/*
 * Holds one untyped `instance` and one boolean `flag` whose meaning depends on which method is
 * used. It covers joining ints into a StringBuilder, toolbar menu open/close callbacks, AdColony
 * SDK configuration over a remembered zone list, text direction detection, writing values and JSON
 * strings into a MultiHolder char buffer, running or posting resources through a Handler, and
 * billing event logging. Each method casts `instance` to the type it needs, so a caller must build
 * the object with the matching constructor or the cast throws ClassCastException. The companion
 * builds AdColony options from mediation configuration and parses zone ids.
 */
package adcolony.mediation

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.appcompat.widget.ActionMenuView
import app.core.CallbackHub
import app.core.MultiHolder
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdOptions
import com.adcolony.sdk.AdColonyAppOptions
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.google.android.gms.ads.mediation.MediationAdRequest
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zziv
import events.EventPriority
import events.TransportEvent
import json.JsonEscapes
import listeners.InitializationListener
import menu.ActionMenu
import menu.MenuPresenterListener
import resources.MessageCallback
import resources.RecyclableResource
import text.TextDirectionAlgorithm
import text.TextDirectionHeuristics
import toolbar.ToolbarController
import transport.EventTransport
import unit.Velocity
import values.IntSource
import values.IntVisitor
import widget.OverflowMenuPresenter
import java.util.regex.Pattern

class AdColonyAdapter(@JvmField var instance: Any?, @JvmField var flag: Boolean) : IntVisitor, MenuPresenterListener {

    /**
     * Stores the algorithm through the byte overload, which sets flag to false, then replaces flag
     * with `b`; the byte value only selects that overload.
     */
    constructor(algorithm: TextDirectionAlgorithm, b: Boolean) : this(algorithm, 0.toByte()) {
        flag = b
    }

    constructor(target: Any?, tag: Byte) : this(target, false)

    constructor() : this(null, false)

    /**
     * flag starts true; appendSeparatedValue reads this as "no value written yet".
     */
    constructor(target: Any?) : this(target, true)

    /**
     * Argument order is swapped: the Float becomes `instance` and `enabled` becomes flag.
     */
    constructor(enabled: Boolean, value: Float?) : this(value, enabled)

    /**
     * Kind 6 gives an empty zone list for configureSdk, as sharedInstance uses; any other kind
     * gives a main-looper Handler for runOrPost.
     */
    constructor(kind: Int) : this(
        if (kind == 6) ArrayList<String>() else Handler(Looper.getMainLooper(), MessageCallback(0)),
        false,
    )

    /**
     * flag marks the first element so no separator precedes it; starting with flag true, appending
     * 1, 2, 3 gives "1, 2, 3".
     */
    override fun appendSeparatedValue(joiner: IntSource, value: Int) {
        val builder = instance as StringBuilder
        if (flag) {
            flag = false
        } else {
            builder.append(", ")
        }
        builder.append(value)
    }

    override fun onCloseMenu(menu: ActionMenu, allMenusClosing: Boolean) {
        // flag guards against re-entry: a close that arrives while popups are being dismissed
        // below returns at once, and the guard is cleared at the end.
        if (flag) return
        flag = true
        val bar: ToolbarController = instance as ToolbarController
        val menuView: ActionMenuView? = bar.decorToolbar.toolbar.b
        if (menuView != null) {
            val presenter: OverflowMenuPresenter? = menuView.v
            if (presenter != null) {
                presenter.hideOverflowMenu()
                val buttonPopup = presenter.actionButtonPopup
                if (buttonPopup != null && buttonPopup.isShowing()) {
                    buttonPopup.popup.dismiss()
                }
            }
        }
        bar.windowCallback.onPanelClosed(108, menu)
        flag = false
    }

    fun initializeFromRequest(context: Context, bundle: Bundle, request: MediationAdRequest, callback: InitializationListener) {
        val appId = bundle.getString("app_id")
        val zoneIds = parseZoneIds(bundle)
        val childOptions = AdColonyMediationAdapter.getAppOptions()
        // Tag 0 turns the COPPA requirement off and 1 turns it on; any other value leaves it
        // unchanged.
        when (request.taggedForChildDirectedTreatment()) {
            0 -> childOptions.setPrivacyFrameworkRequired("COPPA", false)
            1 -> childOptions.setPrivacyFrameworkRequired("COPPA", true)
        }
        val appOptions = AdColonyMediationAdapter.getAppOptions()
        if (request.isTesting()) {
            appOptions.setTestModeEnabled(true)
        }
        configureSdk(
            context,
            appOptions,
            appId,
            zoneIds,
            callback,
        )
    }

    /**
     * The checks run in order (context type, app id, zone list), and each failure reports once
     * through the callback and returns before the SDK is touched.
     */
    fun configureSdk(context: Context, options: AdColonyAppOptions, appId: String?, list: ArrayList<String>?, callback: InitializationListener) {
        val isActivity = context is Activity
        val isApplication = context is Application
        if (!isActivity && !isApplication) {
            callback.onInitializeFailed(AdColonyMediationAdapter.createAdapterError(106, "AdColony SDK requires an Activity context to initialize"))
            return
        }
        if (TextUtils.isEmpty(appId)) {
            callback.onInitializeFailed(AdColonyMediationAdapter.createAdapterError(101, "Missing or invalid AdColony app ID."))
            return
        }
        if (list.isNullOrEmpty()) {
            callback.onInitializeFailed(AdColonyMediationAdapter.createAdapterError(101, "No zones provided to initialize the AdColony SDK."))
            return
        }
        // Merges the requested zones into the remembered list in `instance`, which must be an
        // ArrayList<String>. Any new zone clears flag and forces a reconfigure: with [a]
        // remembered and [a, b] requested, b is added and configure runs with [a, b].
        for (zoneId in list) {
            @Suppress("UNCHECKED_CAST")
            val zones: ArrayList<String> = instance as ArrayList<String>
            if (!zones.contains(zoneId)) {
                zones.add(zoneId)
                flag = false
            }
        }
        // flag still true means an earlier configure succeeded and no zone is new, so only the
        // options are pushed.
        if (flag) {
            AdColony.setAppOptions(options)
        } else {
            @Suppress("UNCHECKED_CAST")
            val zoneList = (instance as ArrayList<String>).toTypedArray()
            options.setMediationNetwork("AdMob", "4.8.0.2")
            // flag takes configure's result, so after a success, later calls with known zones skip
            // configure.
            flag = if (isActivity) {
                AdColony.configure(context as Activity?, options, appId, *zoneList)
            } else {
                AdColony.configure(context as Application?, options, appId, *zoneList)
            }
        }
        // On the setAppOptions path flag is still true, so success is reported.
        if (!flag) {
            callback.onInitializeFailed(AdColonyMediationAdapter.createAdapterError(103, "AdColony SDK failed to initialize."))
            return
        }
        callback.onInitializeSuccess()
    }

    fun isFlagSet(): Boolean = flag

    fun enable() {
        flag = true
    }

    /**
     * Throws if count is negative or larger than the sequence. Without an algorithm, it returns
     * the flag default.
     */
    fun isTextRightToLeft(sequence: CharSequence?, count: Int): Boolean {
        if (sequence == null || count < 0 || sequence.length - count < 0) {
            throw IllegalArgumentException()
        }
        if ((instance as TextDirectionAlgorithm?) == null) {
            return isFlagSet()
        }
        // 2 means undecided; the scan stops at the first character with a strong direction. Java
        // directionality 0 (LEFT_TO_RIGHT) and 14/15 (LRE/LRO) give 1 (false), while 1/2
        // (RIGHT_TO_LEFT, RIGHT_TO_LEFT_ARABIC) and 16/17 (RLE/RLO) give 0 (true). For example,
        // "abc" stops at 'a' and returns false, while digits alone or count 0 fall back to flag.
        var result = 2
        for (index in 0 until count) {
            if (result != 2) break
            val directionality = Character.getDirectionality(sequence[index]).toInt()
            TextDirectionHeuristics.defaultInstance
            if (directionality != 0) {
                if (directionality != 1 && directionality != 2) {
                    when (directionality) {
                        14, 15 -> result = 1
                        16, 17 -> result = 0
                        else -> result = 2
                    }
                } else {
                    result = 0
                }
            } else {
                result = 1
            }
        }
        return if (result == 0) {
            true
        } else {
            if (result == 1) false else isFlagSet()
        }
    }

    fun disable() {
        flag = false
    }

    /**
     * When flag is clear nothing is flung and zero is returned. Otherwise `instance` must be a
     * ScrollLogic, and the result is the consumed part: requested velocity minus what the fling
     * left over.
     */
    suspend fun suspendDelay(startDelay: Long, delay: Long): Velocity {
        if (!flag) {
            return Velocity(0L)
        }
        val remaining = (instance as ScrollLogic).doFlingAnimation(Velocity(delay))
        return Velocity(delay) - remaining
    }

    fun writeByte(b: Byte) {
        (instance as MultiHolder).append2(b.toString())
    }

    override fun onOpenMenu(menu: ActionMenu): Boolean {
        val bar: ToolbarController = instance as ToolbarController
        bar.windowCallback.onMenuOpened(108, menu)
        return true
    }

    fun writeInt(i: Int) {
        (instance as MultiHolder).append2(i.toString())
    }

    fun writeLong(value: Long) {
        (instance as MultiHolder).append2(value.toString())
    }

    fun writeStringValue(v: String) {
        (instance as MultiHolder).append2(v)
    }

    fun writeShort(value: Short) {
        (instance as MultiHolder).append2(value.toString())
    }

    /**
     * Reserves one slot at the current size, stores the char there and advances size by one.
     */
    fun writeChar(c: Char) {
        val holder = instance as MultiHolder
        holder.ensureCapacity(holder.size, 1)
        (holder.data as CharArray)[holder.size++] = c
    }

    /**
     * Fast path: the value is copied between quotes on the assumption that nothing needs escaping.
     * For "ab" at size s, positions s..s+3 hold "ab" in quotes and size becomes s+4.
     */
    fun writeJsonString(value: String) {
        val holder = instance as MultiHolder
        val len = value.length + 2
        holder.ensureCapacity(holder.size, len)
        val buf = holder.data as CharArray
        val start = holder.size
        buf[start] = '"'
        value.toCharArray(buf, start + 1, 0, value.length)
        val end = start + len - 1
        var i = start + 1
        while (i < end) {
            val c = buf[i]
            val escapes = JsonEscapes.markers
            val escapeKind = if (c.code < escapes.size) escapes[c.code].toInt() else 0
            // The first character with a nonzero marker switches to the slow path, which restarts
            // from that character's index in `value`.
            if (escapeKind != 0) {
                // Rewrite the rest of the string from the first character that needs escaping
                var j = i - start - 1
                while (j < value.length) {
                    // The fast-path reservation only covered the raw length, so room for a
                    // two-char escape is reserved before each character.
                    holder.ensureCapacity(i, 2)
                    val ch = value[j]
                    val markers = JsonEscapes.markers
                    if (ch.code < markers.size) {
                        val marker = markers[ch.code].toInt()
                        if (marker != 0) {
                            // Marker 1 takes a prebuilt escape string from JsonEscapes.strings.
                            // Any other nonzero marker writes a backslash followed by the marker
                            // itself as the escape letter.
                            if (marker == 1) {
                                val esc = JsonEscapes.strings[ch.code]!!
                                val escLen = esc.length
                                holder.ensureCapacity(i, escLen)
                                val chars = holder.data as CharArray
                                esc.toCharArray(chars, i, 0, esc.length)
                                i += escLen
                                holder.size = i
                            } else {
                                val chars = holder.data as CharArray
                                chars[i] = '\\'
                                chars[i + 1] = marker.toChar()
                                i += 2
                                holder.size = i
                            }
                        } else {
                            val chars = holder.data as CharArray
                            chars[i] = ch
                            i++
                        }
                    } else {
                        val chars = holder.data as CharArray
                        chars[i] = ch
                        i++
                    }
                    j++
                }
                // Size is final only after the closing quote, since plain characters in the loop
                // advance `i` without updating size.
                holder.ensureCapacity(i, 1)
                (holder.data as CharArray)[i] = '"'
                holder.size = i + 1
                return
            }
            i++
        }
        buf[end] = '"'
        holder.size = end + 1
    }

    /**
     * Synchronized locks are reentrant, so a runOrPost made from inside recycle() on the same
     * thread sees flag set and is posted to the Handler in `instance` rather than recursing. If
     * recycle() throws, flag stays set and later calls are posted.
     */
    @Synchronized
    fun runOrPost(action: RecyclableResource, isNested: Boolean) {
        if (flag || isNested) {
            (instance as Handler).obtainMessage(1, action).sendToTarget()
        } else {
            flag = true
            action.recycle()
            flag = false
        }
    }

    fun onStart() {
    }

    fun onStop() {
    }

    /**
     * A set flag suppresses logging. Otherwise the event is scheduled at default priority, and any
     * Throwable from scheduling is caught and logged, so nothing propagates to the caller.
     */
    fun logBillingEvent(event: zziv) {
        if (flag) {
            zzb.zzk("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        try {
            (instance as EventTransport).schedule(TransportEvent(event, EventPriority.DEFAULT, null), CallbackHub(16))
        } catch (e: Throwable) {
            zzb.zzk("BillingLogger", "logging failed.")
        }
    }

    companion object {
        @JvmField
        var cachedInstance: AdColonyAdapter? = null

        /**
         * Created on first access with kind 6, so its `instance` is the zone list configureSdk
         * accumulates across calls.
         */
        @JvmStatic
        val sharedInstance: AdColonyAdapter
            get() {
                if (cachedInstance == null) {
                    cachedInstance = AdColonyAdapter(6)
                }
                return cachedInstance!!
            }

        @JvmStatic
        fun buildAppOptions(configuration: MediationAdConfiguration): AdColonyAppOptions {
            val childOptions = AdColonyMediationAdapter.getAppOptions()
            when (configuration.taggedForChildDirectedTreatment()) {
                0 -> childOptions.setPrivacyFrameworkRequired("COPPA", false)
                1 -> childOptions.setPrivacyFrameworkRequired("COPPA", true)
            }

            val appOptions = AdColonyMediationAdapter.getAppOptions()
            if (configuration.isTestRequest()) {
                appOptions.setTestModeEnabled(true)
            }
            return appOptions
        }

        @JvmStatic
        fun buildAdOptions(configuration: MediationAdConfiguration): AdColonyAdOptions {
            // Both dialogs stay disabled unless the mediation extras turn them on.
            var showPrePopup = false
            var showPostPopup = false
            val mediationExtras: Bundle? = configuration.getMediationExtras()
            if (mediationExtras != null) {
                showPrePopup = mediationExtras.getBoolean("show_pre_popup", false)
                showPostPopup = mediationExtras.getBoolean("show_post_popup", false)
            }

            val adOptions = AdColonyAdOptions()
                .enableConfirmationDialog(showPrePopup)
                .enableResultsDialog(showPostPopup)

            val bidResponse = configuration.getBidResponse()
            // A non-empty bid response is attached as the "adm" option; an empty one adds nothing.
            if (bidResponse.isNotEmpty()) {
                adOptions.setOption("adm", bidResponse)
            }
            return adOptions
        }

        @JvmStatic
        fun parseZoneIds(bundle: Bundle?): ArrayList<String>? {
            if (bundle == null) return null
            val zoneIdsString = if (bundle.getString("zone_ids") != null) {
                bundle.getString("zone_ids")
            } else {
                bundle.getString("zone_id")
            }
            return if (zoneIdsString != null) ArrayList(Pattern.compile(";").split(zoneIdsString).asList()) else null
        }

        @JvmStatic
        fun resolveZoneId(list: ArrayList<String>?, bundle: Bundle?): String? {
            var zoneId = if (list != null && list.isNotEmpty()) list[0] else null
            if (bundle != null && bundle.getString("zone_id") != null) {
                zoneId = bundle.getString("zone_id")
            }
            return zoneId
        }
    }
}
