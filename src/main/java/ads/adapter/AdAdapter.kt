/*
 * Bundles many unrelated callbacks and factories into one class, chosen by an integer type tag and
 * an untyped payload that each constructor sets. Most interface methods cast the payload to the
 * single kind of object they need, such as a navigation view, an ad adapter, a cache task, a
 * content resolver or a pointer map, and forward the work to it. Only createDeviceInfo and
 * createModelLoader branch on the tag. The casts are never checked against the tag, so calling a
 * method on an instance built for another purpose throws ClassCastException. Any state that lasts
 * between calls lives in the payload or in the companion fields.
 */
package ads.adapter

import app.core.IntEnums

import legacyinput.LegacyContentInfo

import inputinfo.ContentInfoWrapper

import layout.PositionMapper

import loader.AssetFetcherFactory
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.ResourceAssetLoader
import loader.UriFetcherFactory
import loader.UriModelLoader

import android.content.ClipDescription
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText

import com.adjust.sdk.AdjustEventSuccess
import com.adjust.sdk.OnEventTrackingSucceededListener
import com.bumptech.glide.load.data.j_2
import com.bytedance.sdk.openadsdk.api.init.BiddingTokenCallback
import com.facebook.appevents.m
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.material.navigation.NavigationView
import com.vungle.ads.F_2
import com.vungle.ads.q_2
import com.vungle.mediation.VungleInterstitialAdapter

import source.ValueHolder

import eventlog.EventLog

import logview.LogChannel

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicInteger

import device.AdConfigFactory

import errorlog.ErrorLogger

import settings.DefaultSettingsTransform

import support.DatabaseOpenHelper
import support.SettingsTransformV3

import org.json.JSONException
import org.json.JSONObject

import pointer.PointerChange
import pointer.PointerData
import pointer.PointerState

import compat.viewparent.InsetsListener
import compat.viewparent.PrefsKeys
import compat.viewparent.ViewCompatHelper

import collection.LongMap

import ui.ActionBarCompat

import graphics.InsetValues

import adload.AdKey
import adload.AdLoadListener
import adcache.AdCache
import adunit.LoadedAd
import adtask.AdLoadTask

import dbconfig.HelperConfig

import database.OpenHelper
import database.OpenHelperFactory

import crashsettings.Settings
import crashsettings.SettingsTransform

import pointerinput.PointerBatch

import env.SettingsEnvironment

import callbacks.HandlerCallback

import textinput.EditTextHelper

class AdAdapter : InsetsListener, AdLoadListener, LoaderFactory, AssetFetcherFactory, UriFetcherFactory, BiddingTokenCallback, OnEventTrackingSucceededListener, F_2, org.chromium.net.c_2, OpenHelperFactory {

    /**
     * Fixed at construction. Only createDeviceInfo and createModelLoader read it; every other
     * method relies on the payload's runtime type instead.
     */
    @JvmField
    val type: Int

    /**
     * Mutable and untyped. Each method casts it to the one type it expects, so whoever builds an
     * instance must pair the tag with a matching payload.
     */
    @JvmField
    var payload: Any? = null

    // Matches type 18
    constructor(source: ValueHolder) {
        type = 18
        payload = source.value
    }

    constructor(payload: Any?, type: Int) {
        this.type = type
        this.payload = payload
    }

    // The payload created depends on the type
    constructor(type: Int) {
        // Chooses the payload from the tag alone. For example, 5 gives a counter at zero, 26 gives
        // the LongMap that transformEntries needs, 25 leaves the payload null, and an unlisted tag
        // such as 7 gives an empty HashSet.
        this.type = type
        when (type) {
            5 -> payload = AtomicInteger(0)
            6 -> {
                payload = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
            8 -> {
                payload = Any()
                Handler(Looper.getMainLooper(), HandlerCallback(this, 0))
            }
            16 -> {
                // Opens the named preferences file in private mode (0) and keeps the
                // SharedPreferences object as the payload.
                val sharedPreferences: SharedPreferences = com.facebook.s_2.a()
                    .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
                payload = sharedPreferences
            }
            25 -> {}
            26 -> payload = LongMap(null)
            else -> payload = HashSet<Any?>()
        }
    }

    // Matches type 13
    constructor(text: EditText?) {
        type = 13
        payload = EditTextHelper(text)
    }

    // Matches type 2
    constructor(uri: Uri, description: ClipDescription, uri2: Uri) {
        type = 2
        // Uses ContentInfoWrapper on API 25 and above, and LegacyContentInfo on older devices.
        payload = if (Build.VERSION.SDK_INT >= 25) ContentInfoWrapper(uri, description, uri2) else LegacyContentInfo(uri, description, uri2, 1)
    }

    /**
     * Both branches build the same shape of result, with a single "noOutputDevice" flag, but take
     * their state, mode and table from different helpers: tag 14 uses the viewstate and
     * AdConfigFactory ones, and any other tag uses the adstate and appevents ones.
     */
    fun createDeviceInfo(view: View?): JSONObject = when (this.type) {
        14 -> {
            val obj = viewstate.StateJson.create(0, 0, 0, 0)
            var needsFallback = false
            val uiModeManager = AdConfigFactory.uiModeManager
            // The test passes only when the current mode type is 4, which is
            // UI_MODE_TYPE_TELEVISION. In that case the stored mode is used; for any other mode,
            // or with no UiModeManager, the value is 2. The table entry for that mode's ordinal
            // decides the flag, and only an entry of 1 sets it to true.
            val modeType = if (uiModeManager != null && uiModeManager.currentModeType.let { it != 1 && it == 4 }) ActionBarCompat.mode else 2
            when (viewstate.ModeSwitch.table[IntEnums.ordinal(modeType)]) {
                1 -> needsFallback = true
            }
            // If put throws, the error is logged and the object is still returned, just without
            // the key.
            try {
                obj.put("noOutputDevice", needsFallback)
            } catch (e: JSONException) {
                ErrorLogger.log("Error with setting output device status", e)
            }
            obj
        }
        else -> {
            val obj = adstate.StateJson.create(0, 0, 0, 0)
            var needsFallback = false
            val uiModeManager = com.facebook.appevents.g_2.a
            // Same rule as the tag 14 branch: only mode type 4 picks the stored mode, and anything
            // else falls back to 2.
            val modeType = if (uiModeManager != null && uiModeManager.currentModeType.let { it != 1 && it == 4 }) m.a else 2
            when (adstate.ModeSwitch.table[IntEnums.ordinal(modeType)]) {
                1 -> needsFallback = true
            }
            try {
                obj.put("noOutputDevice", needsFallback)
            } catch (e: JSONException) {
                com.facebook.appevents.i_2.e("Error with setting output device status", e)
            }
            obj
        }
    }

    /**
     * Opens a new stream on the payload file every time. It throws FileNotFoundException when the
     * file is missing, and the caller owns the returned channel.
     */
    @Throws(FileNotFoundException::class)
    override fun b(): FileChannel = FileInputStream(payload as File?).channel

    /**
     * Checks the callback first, then the payload context, then the name, so a config missing
     * several of them reports the first failure only. TextUtils.isEmpty rejects both null and "".
     * The rebuilt config always sets useNoBackupDirectory to true, whatever the input had.
     */
    override fun createConfiguration(config: HelperConfig): OpenHelper {
        val callback = config.callback as androidx.viewpager.widget.a_2? ?: throw IllegalArgumentException("Must set a callback to create the configuration.")
        val payloadCtx = payload as Context? ?: throw IllegalArgumentException("Must set a non-null context to create the configuration.")
        val name = config.name as String?
        if (TextUtils.isEmpty(name)) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        val configuration = HelperConfig(payloadCtx, name, callback, true)
        return DatabaseOpenHelper(configuration.context as Context?, configuration.name as String?, configuration.callback as androidx.viewpager.widget.a_2?, configuration.useNoBackupDirectory)
    }

    @Throws(JSONException::class)
    fun parseSettings(jsonObject: JSONObject): Settings {
        // getInt throws JSONException when "settings_version" is missing or not a number. Version
        // 3 picks SettingsTransformV3, while any other value, say 2, logs an error and falls back
        // to defaults.
        val builder: SettingsTransform = when (val version = jsonObject.getInt("settings_version")) {
            3 -> SettingsTransformV3(1)
            else -> {
                Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version $version. Using default settings values.", null)
                DefaultSettingsTransform()
            }
        }
        return builder.fromJson(payload as SettingsEnvironment?, jsonObject)
    }

    /**
     * Pairs each pointer in the batch with what the payload map remembered from earlier batches. A
     * pointer with no stored entry uses its own uptime and position as the previous values, with
     * previous down set to false. A known pointer uses the stored uptime, its stored screen
     * position mapped through mapper, and the stored down flag.
     */
    fun transformEntries(batch: PointerBatch, mapper: PositionMapper): PointerBatch {
        val initialList = batch.pointers as ArrayList<*>
        val newList = LongMap(initialList.size)
        // Persistent per-instance state, as built by the type 26 constructor. It holds one entry
        // for each pointer that is down at the end of the last batch.
        val map = payload as LongMap

        for (item in initialList) {
            val pointer = item as PointerData
            val id = pointer.id
            val existing = map.get(id) as PointerState?

            val creationTime: Long
            val updateTime: Long
            val locked: Boolean

            if (existing == null) {
                creationTime = pointer.uptime
                updateTime = pointer.position
                locked = false
            } else {
                creationTime = existing.uptime
                updateTime = mapper.mapPosition(existing.screenPosition)
                locked = existing.down
            }

            newList.put(pointer.id, PointerChange(pointer.id, pointer.uptime, pointer.position, pointer.down, pointer.pressure, creationTime, updateTime, locked, pointer.type, pointer.historical, pointer.scrollDelta, pointer.originalPosition))

            val originalId = pointer.id
            val isTransient = pointer.down
            // Keeps state only while the pointer is down. For example, pointer 7 pressed at uptime
            // 100 is stored; at 116 its change reports previous uptime 100 and previous down true.
            // When it is lifted, its entry is removed, so a later press starts fresh.
            if (isTransient) {
                // Stores the raw screen position; the mapper is applied only when the next batch
                // reads it.
                map.put(originalId, PointerState(pointer.uptime, pointer.screenPosition, isTransient))
            } else {
                map.remove(originalId)
            }
        }
        return PointerBatch(4, newList, batch)
    }

    /**
     * Tag 9 builds an asset loader on the payload AssetManager and passes this object as its
     * factory. Tag 10 wraps the registry's Uri-to-AssetFileDescriptor loader with the payload
     * Resources. Any other tag builds a UriModelLoader with this object as its factory.
     */
    override fun createModelLoader(registry: LoaderRegistry): Loader = when (type) {
        9 -> ResourceAssetLoader(0, payload as AssetManager?, this)
        10 -> {
            val uriLoader = registry.build(Uri::class.java, AssetFileDescriptor::class.java)
            ResourceAssetLoader(payload as Resources?, uriLoader)
        }
        else -> UriModelLoader(this)
    }

    /**
     * The payload must be a NavigationView. It copies all four insets into its rect, creating the
     * rect on first use. Below that, the top inset becomes the menu's top padding only when the
     * header has no children and top padding is enabled; for example, with a top inset of 24 the
     * padding is 24, or 0 if a header view exists.
     */
    override fun onApplyWindowInsets(view: View?, insets: PrefsKeys): PrefsKeys {
        val ctx = payload as NavigationView

        if (ctx.c == null) {
            ctx.c = Rect()
        }
        ctx.c.set(insets.left(), insets.top(), insets.right(), insets.bottom())

        val delegate = ctx.k
        val inset = insets.top()

        // Top padding is recomputed only when the top inset changes, but the bottom padding and
        // header dispatch below run on every call.
        if (delegate.topInset != inset) {
            delegate.topInset = inset
            val pad = if (delegate.headerLayout.childCount <= 0 && delegate.topPaddingEnabled) delegate.topInset else 0
            val panel = delegate.menuView
            panel.setPadding(0, pad, 0, panel.paddingBottom)
        }

        val panel = delegate.menuView
        panel.setPadding(0, panel.paddingTop, 0, insets.bottom())
        ViewCompatHelper.dispatchInsets(delegate.headerLayout, insets)

        val s4Insets = insets.impl
        val statusType = s4Insets.systemWindowInsets()

        // Drawing is turned off when there are no system window insets, or when ctx.b is null.
        ctx.setWillNotDraw(statusType == InsetValues.NONE || ctx.b == null)
        ctx.postInvalidateOnAnimation()

        return s4Insets.consumeSystemWindowInsets()
    }

    /**
     * Ignores the tag; the payload must be a ContentResolver.
     */
    override fun createUriLoader(uri: Uri?): com.bumptech.glide.load.data.e_2 = com.bumptech.glide.load.data.m(1, uri, payload as ContentResolver?)

    override fun createAssetLoader(manager: AssetManager, path: String): com.bumptech.glide.load.data.e_2 = j_2(manager, path, 1)

    /**
     * Each Vungle event below forwards to the listener returned by VungleInterstitialAdapter.k,
     * and it is dropped silently when that returns null.
     */
    override fun onAdClicked(ad: q_2?) {
        val adapter = payload as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdClicked(adapter)
        }
    }

    override fun onAdEnd(ad: q_2?) {
        val adapter = payload as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdClosed(adapter)
        }
    }

    override fun onAdFailedToLoad(ad: q_2?, error: com.vungle.ads.l0_2?) {
        val adError = VungleMediationAdapter.getAdError(error)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
        val adapter = payload as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdFailedToLoad(adapter, adError)
        }
    }

    /**
     * Only logs; unlike load failures, nothing is forwarded to a listener.
     */
    override fun onAdFailedToPlay(ad: q_2?, error: com.vungle.ads.l0_2?) {
        val adError = VungleMediationAdapter.getAdError(error)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
    }

    override fun onAdImpression(ad: q_2?) {
        // Ignored event required by interface
    }

    override fun onAdLeftApplication(ad: q_2?) {
        val adapter = payload as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdLeftApplication(adapter)
        }
    }

    /**
     * Stores the task's ad in its cache under the id of the task's key.
     */
    override fun onAdLoaded() {
        val ctx = payload as AdLoadTask
        (ctx.cache as AdCache).ads.put((ctx.key as AdKey).id, ctx.ad as LoadedAd?)
    }

    override fun onAdStart(ad: q_2?) {
        val adapter = payload as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdOpened(adapter)
        }
    }

    /**
     * Passes the token to SignalCallbacks.onSuccess exactly as received.
     */
    override fun onBiddingTokenCollected(s1: String?) {
        (payload as SignalCallbacks).onSuccess(s1)
    }

    override fun onEventTrackingSucceeded(success: AdjustEventSuccess?) {
        Log.d("DemoAdjust", "Event success callback called!")
        // A null success throws NullPointerException here, after the first log line has already
        // been written.
        Log.d("DemoAdjust", "Event success data: " + success!!.toString())
        val log = payload as EventLog
        // The buffer only grows, so each post carries every event recorded so far, separated by
        // blank lines.
        log.buffer.append(success.toString()).append("\n\n")
        LogChannel.events.post(log.buffer.toString())
    }

    override fun onAdLoaded(ad: q_2?) {
        val adapter = payload as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdLoaded(adapter)
        }
    }

    companion object {
        /**
         * Volatile, so a write from one thread is seen by reads on other threads. pendingInstance
         * below has no such guarantee.
         */
        @Volatile
        @JvmField
        var instance: AdAdapter? = null

        @JvmField
        var pendingInstance: AdAdapter? = null
    }
}
