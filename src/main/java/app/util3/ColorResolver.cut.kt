// Library internals cut out of ColorResolver.kt (a merged class), kept verbatim; not built.
// lines 3-8
import adconfig.AdLayout
import admanager.AdManager
import adsession.PhotoGridAdapter
import app.ads.request.AdSpec
import analytics.AnalyticsBridge
import analytics.AnalyticsBridgeImpl
// lines 23-26
import android.widget.EdgeEffect
import appstate.AppRuntime
import color.ColorConversions
import color.ColorDefaults
// lines 46-69
import app.config.Show304Onb4Native
import app.config.Show304Onb4NativeHigh
import app.core.CallbackHub
import font.PaintCache
import font.VariationFormatter
import font.VariationSettings
import installations.InstallationsApi
import installations.InstallationsService
import layout.EmptyMeasurePolicy
import listutil.ListSorter
import messages.MessageText
import metrics.DeliveryEvent
import metrics.DeliveryEventEnvelope
import metrics.MessageType
import modifier.ModifierMaterializer
import modifier.UiModifier
import node.KeyHashSetter
import node.NodeApplier
import node.NodeFactory
import node.NodeSetters
import notifications.ViewModelHolder
import pairs.Pair2
import paint.PaintVariations
import platform.AppInstance
// lines 75-86
import shape.CutCorner
import shape.ElevatedShapeDrawable
import shape.ElevatedShapeState
import shape.RoundedCorner
import strings.StringMatcher
import billing.ActionBarCompat
import transport.EventPriority
import transport.EventTransportFactory
import transport.PayloadEncoding
import transport.ProductData
import transport.TransportEvent
import transportimpl.TransportRuntimeFactory
// lines 91-95
import viewtree.ViewTreeOwner
import widget.EdgeEffectApi21
import widget.EdgeEffectApi31
import widget.WidgetHelper
import java.util.concurrent.ExecutionException
// lines 99-105
        @JvmStatic
        fun applyTypeface(typeface: Typeface?, fontInfo: VariationSettings, context: Context): Typeface? {
            var typeface = typeface
            if (Build.VERSION.SDK_INT < 26) return typeface

            val threadLocalTextPaint = PaintCache.threadLocalPaint
            if (typeface == null) {
// lines 109-160
            val variationSettings = fontInfo.settings
            // With no variation settings the input typeface is returned as is.
            if (variationSettings.isEmpty()) {
                return typeface
            }

            // One Paint per thread is reused so that concurrent callers never share mutable Paint
            // state.
            var paint = threadLocalTextPaint.get()
            if (paint == null) {
                paint = Paint()
                threadLocalTextPaint.set(paint)
            }

            paint.setTypeface(typeface)
            val fontVariationSettings = variationSettings
            val listOfVariations = VariationFormatter(com.bumptech.glide.d_2.a(context), 0)
            PaintVariations.setVariationSettings(
                paint,
                ActionBarCompat.joinItems(fontVariationSettings, null, listOfVariations, 31)
            )
            // The result is whatever typeface the Paint holds after the variations are applied,
            // which may differ from the input.
            typeface = paint.getTypeface()
            return typeface
        }

        @JvmStatic
        fun updateParentOffset(view: View, state: ElevatedShapeDrawable) {
            val overlayHelper = state.drawableState.overlayProvider
            // Parent elevation is tracked only while the theme overlay is enabled.
            if (overlayHelper == null || !overlayHelper.themeOverlayEnabled) {
                return
            }
            var totalQuantity = 0.0f
            var p: ViewParent? = view.getParent()
            // Sums the elevation of every View ancestor and stops at the first non-View parent,
            // such as the view root.
            while (p is View) {
                val vx = p as View
                val szPreferred = ViewCompatHelper.weakMap
                totalQuantity += ViewElevationCompat.getElevation(vx)
                p = p.getParent()
            }
            val drawableState: ElevatedShapeState = state.drawableState
            // updateZ runs only when the summed elevation changes, which avoids redundant shape
            // updates.
            if (drawableState.parentElevation != totalQuantity) {
                drawableState.parentElevation = totalQuantity
                state.updateZ()
            }
        }
// lines 193-220
        @JvmStatic
        fun setComposeContent(composer: NodeComposer, content: UiModifier) {
            val ok = EmptyMeasurePolicy.instance
            val compositeKeyHashCode = composer.compoundKeyHash
            val original = ModifierMaterializer.materialize(composer, content)
            val compositionContext = composer.currentLocals()
            val function: NodeFactory = NodeSetters.factory
            val applier: NodeApplier = composer.applier
            // A node is created when inserting and reused otherwise. The setters below must run
            // between startReusableNode and endNode.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(function)
            } else {
                composer.useNode()
            }
            ComposeUtils.applyUpdate(NodeSetters.setMeasurePolicy, composer, ok)
            ComposeUtils.applyUpdate(NodeSetters.setLocals, composer, compositionContext)
            ComposeUtils.applyUpdate(NodeSetters.setModifier, composer, original)
            val setter: KeyHashSetter = NodeSetters.setKeyHash
            // The key hash is rewritten only on insertion or when the remembered value differs, so
            // recompositions with an unchanged key skip the setter.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHashCode) {
                composer.updateRememberedValue(compositeKeyHashCode)
                composer.applyChange(compositeKeyHashCode, setter)
            }
            composer.endNode(true)
        }
// lines 222-230
        @JvmStatic
        fun checkSessionStarted(session: PhotoGridAdapter) {
            // A session must be started and not yet finished. The started check runs first, so an
            // unstarted session reports "not started".
            if (!session.started) {
                throw IllegalStateException("AdSession is not started")
            }

            checkSessionNotFinished(session)
// lines 254-262
        @JvmStatic
        fun createMetricsStrategy(type: Int): ActionBarCompat {
            // Type 0 and any unknown type give rounded corners, and only 1 gives cut corners.
            return when (type) {
                0 -> RoundedCorner()
                1 -> CutCorner()
                else -> RoundedCorner()
            }
        }
// lines 264-274
        @JvmStatic
        fun isBigQueryExportEnabled(): Boolean {
            // This first call only probes whether the default app exists. Without it, getInstance
            // below would throw in direct boot mode.
            try {
                AppInstance.getInstance()
            } catch (ignored: IllegalStateException) {
                Log.i(
                    "FirebaseMessaging",
                    "FirebaseApp has not being initialized. Device might be in direct boot mode. Skip exporting delivery metrics to Big Query"
                )
// lines 278-282
            val firebaseApp = AppInstance.getInstance()
            firebaseApp.checkNotDeleted()
            val applicationContext = firebaseApp.context
            val sharedPreferences = applicationContext.getSharedPreferences(
                "com.google.firebase.messaging",
// lines 285-304
            // A stored preference overrides the manifest meta-data, and the result defaults to
            // false when neither is set.
            if (sharedPreferences.contains("export_to_big_query")) {
                return sharedPreferences.getBoolean("export_to_big_query", false)
            }

            try {
                val packageManager = applicationContext.packageManager
                if (packageManager != null) {
                    packageManager as PackageManager
                    val packageName = applicationContext.packageName
                    val applicationInfo = packageManager.getApplicationInfo(
                        packageName,
                        PackageManager.GET_META_DATA
                    )
                    if (applicationInfo != null) {
                        val metaData = applicationInfo.metaData
                        if (metaData != null && metaData.containsKey("delivery_metrics_exported_to_big_query_enabled")) {
                            return applicationInfo.metaData.getBoolean(
                                "delivery_metrics_exported_to_big_query_enabled",
// lines 388-396
        @JvmStatic
        fun getEdgeDistance(effect: EdgeEffect): Float {
            // Below API 31 there is no distance query, so the edge is reported as fully relaxed
            // (0).
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectApi31.getDistance(effect)
            }
            return 0f
        }
// lines 562-584
         * Maps a single-bit flag to its bit position. For example, 8 gives 3 and 256 gives 8,
         * while combined or out-of-range values such as 3 or 512 throw.
         */
        @JvmStatic
        fun typeToIndex(type: Int): Int {
            when (type) {
                1 -> return 0
                2 -> return 1
                4 -> return 2
                8 -> return 3
                16 -> return 4
                32 -> return 5
                64 -> return 6
                128 -> return 7
                256 -> return 8
                else -> throw IllegalArgumentException(
                    MessageText.concat(
                        type,
                        "type needs to be >= FIRST and <= LAST, type="
                    )
                )
            }
        }
// lines 586-597
        @JvmStatic
        fun isSupportedUrl(url: String?): Boolean {
            // Null or empty URLs are unsupported. Otherwise one of the four listed scheme prefixes
            // is required.
            if (url != null && url.length != 0) {
                return if (!StringMatcher.startsWith(url, "app://", false) && !StringMatcher.startsWith(url, "http://", false) && !StringMatcher.startsWith(
                        url,
                        "https://",
                        false
                    ) && !StringMatcher.startsWith(url, "sdk://", false)
                ) false else true
            }
// lines 611-619
        @JvmStatic
        fun logDeliveryMetrics(intent: Intent?) {
            // Analytics logging runs before the direct-boot and export checks, so it does not
            // depend on export being enabled.
            if (hasAnalyticsFlag(intent)) {
                logScionEvent(if (intent == null) null else intent.extras, "_nr")
            }

            if (intent != null) {
// lines 628-635
                // The transport factory may be absent, and in that case metrics are skipped
                // instead of failing.
                val transportFactory = FirebaseMessaging.transportFactory.get() as EventTransportFactory?
                if (transportFactory == null) {
                    Log.e(
                        "FirebaseMessaging",
                        "TransportFactory is null. Skip exporting message delivery metrics to Big Query"
                    )
// lines 639-655
                // intent is already non-null here, so this always builds an event.
                val bigQueryData1 = if (intent != null) {
                    val extras = intent.extras ?: Bundle.EMPTY

                    val ttlObject = extras.get("google.ttl")
                    // TTL may arrive as an Int or as a numeric string. Any other type, or an
                    // unparsable string, becomes 0.
                    val ttl = if (ttlObject is Int) {
                        ttlObject
                    } else {
                        if (ttlObject is String) {
                            var ttlString: String? = null
                            try {
                                ttlString = ttlObject as String?
                                Integer.parseInt(ttlString!!)
                            } catch (e: NumberFormatException) {
                                Log.w("FirebaseMessaging", "Invalid TTL: $ttlString")
// lines 663-678
                    var to = extras.getString("google.to")
                    if (TextUtils.isEmpty(to)) {
                        try {
                            val app = AppInstance.getInstance()
                            val installationsLock = InstallationsService.lock
                            Preconditions.checkArgument(true, "Null is not a valid value of FirebaseApp.")
                            // Tasks.await blocks until the installation ID task finishes and
                            // throws on the main thread, so this path must run off it. A failed or
                            // interrupted lookup surfaces as a RuntimeException, not a skipped
                            // event.
                            to = Tasks.await(
                                (app.get(
                                    InstallationsApi::class.java
                                ) as InstallationsService).getId()
                            ) as String?
                        } catch (e: ExecutionException) {
// lines 685-702
                    val firebaseApp = AppInstance.getInstance()
                    firebaseApp.checkNotDeleted()
                    val context = firebaseApp.context
                    val packageName = context.packageName
                    val messageType =
                        if (ViewModelHolder.isNotification(extras)) MessageType.DISPLAY_NOTIFICATION else MessageType.DATA_MESSAGE

                    var priority = 0
                    val deliveredPriority = extras.getString("google.delivered_priority")
                    // google.delivered_priority wins when present. Otherwise a reduced flag of "1"
                    // counts as normal even if "high" was requested, and only then is
                    // google.priority read.
                    priority = if (deliveredPriority == null) {
                        if ("1" == extras.getString("google.priority_reduced")) {
                            2
                        } else {
                            val originalPriority = extras.getString("google.priority")
                            if ("high" == originalPriority) {
// lines 720-763
                    // Maps the internal code to the value sent: normal (2) becomes 5, high (1)
                    // becomes 10, and anything else becomes 0. For example, priority "high" with
                    // priority_reduced "1" gives code 2 and sends 5.
                    val priorityValue = if (priority == 2) {
                        5
                    } else {
                        if (priority == 1) 10 else 0
                    }

                    var messageId = extras.getString("google.message_id")
                    if (messageId == null) {
                        messageId = extras.getString("message_id")
                    }

                    // Empty strings stand in for absent fields because the event fields are filled
                    // from non-null values.
                    val nonNullMessageId = messageId ?: ""
                    val from = extras.getString("from")
                    // from is sent as the topic only when it is a /topics/ path, and sent messages
                    // from other sources leave it empty.
                    val topic =
                        (if (from != null && from.startsWith("/topics/")) from else null) ?: ""

                    val collapseKey = extras.getString("collapse_key")
                    val messageLabel = extras.getString("google.c.a.m_l")
                    val campaignLabel = extras.getString("google.c.a.c_l")

                    val projectNumber = getSenderId(extras)
                    val senderId = if (projectNumber > 0L) projectNumber else 0L

                    DeliveryEvent(
                        senderId,
                        nonNullMessageId,
                        to,
                        messageType,
                        packageName,
                        collapseKey ?: "",
                        priorityValue,
                        ttl,
                        topic,
                        messageLabel ?: "",
                        campaignLabel ?: ""
                    )
                } else {
// lines 767-781
                if (bigQueryData1 != null) {
                    try {
                        val priorityCode =
                            intent.getIntExtra("google.product_id", 111881503)
                        val event = TransportEvent(
                            DeliveryEventEnvelope(bigQueryData1), EventPriority.DEFAULT, ProductData(priorityCode)
                        )
                        val bigQueryTransport = (transportFactory as TransportRuntimeFactory).getTransport(
                            "FCM_CLIENT_EVENT_LOGGING",
                            PayloadEncoding("proto"),
                            com.applovin.impl.sdk.ad.g_2(24)
                        )
                        // Scheduling failures are caught as RuntimeException and only logged, so
                        // delivery handling continues.
                        bigQueryTransport.schedule(event, CallbackHub(16))
// lines 783-798
                        Log.w("FirebaseMessaging", "Failed to send big query analytics payload.", e)
                    }

                }
            }
        }

        @JvmStatic
        fun logScionEvent(bundle: Bundle?, event: String?) {
            try {
                AppInstance.getInstance()
            } catch (ignore: IllegalStateException) {
                Log.e(
                    "FirebaseMessaging",
                    "Default FirebaseApp has not been initialized. Skip logging event to GA."
                )
// lines 802-843
            val data = bundle ?: Bundle()
            val loggingEventBundle = Bundle()

            val campaignId = data.getString("google.c.a.c_id")
            if (campaignId != null) {
                loggingEventBundle.putString("_nmid", campaignId)
            }

            val campaignName = data.getString("google.c.a.c_l")
            if (campaignName != null) {
                loggingEventBundle.putString("_nmn", campaignName)
            }

            val messageLabel = data.getString("google.c.a.m_l")
            if (!TextUtils.isEmpty(messageLabel)) {
                loggingEventBundle.putString("label", messageLabel)
            }

            val messageChannel = data.getString("google.c.a.m_c")
            if (!TextUtils.isEmpty(messageChannel)) {
                loggingEventBundle.putString("message_channel", messageChannel)
            }

            val from = data.getString("from")
            if (from != null && from.startsWith("/topics/")) {
                loggingEventBundle.putString("_nt", from)
            }

            // The timestamp and use-device-time values must parse as Int. A bad value is logged
            // and left out, and the event still logs.
            val timestamp = data.getString("google.c.a.ts")
            if (timestamp != null) {
                try {
                    loggingEventBundle.putInt("_nmt", Integer.parseInt(timestamp))
                } catch (e: NumberFormatException) {
                    Log.w("FirebaseMessaging", "Error while parsing timestamp in GCM event", e)
                }
            }

            // use-device-time is read only when its key is present.
            val useDeviceTime = if (data.containsKey("google.c.a.udt")) {
                data.getString("google.c.a.udt")
// lines 846-920
            if (useDeviceTime != null) {
                try {
                    loggingEventBundle.putInt("_ndt", Integer.parseInt(useDeviceTime))
                } catch (e: NumberFormatException) {
                    Log.w(
                        "FirebaseMessaging", "Error while parsing use_device_time in GCM event", e
                    )
                }
            }

            val messageType =
                if (ViewModelHolder.isNotification(data)) "display" else "data"

            // The message type is attached only for receive (_nr) and foreground (_nf) events.
            if ("_nr" == event || "_nf" == event) {
                loggingEventBundle.putString("_nmc", messageType)
            }

            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d(
                    "FirebaseMessaging",
                    "Logging to scion event=$event scionPayload=$loggingEventBundle"
                )
            }

            // With no analytics component registered, the event is dropped with a warning.
            val analytics = AppInstance.getInstance().get(
                AnalyticsBridge::class.java
            ) as AnalyticsBridge?
            if (analytics != null) {
                (analytics as AnalyticsBridgeImpl).logEvent(
                    "fcm", event, loggingEventBundle
                )
            } else {
                Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing")
            }
        }


        /**
         * Sender ID sources are tried in order: the google.c.sender.id extra, then the app's
         * gcmSenderId, then the application ID. A parse failure at one step is logged and the next
         * step is tried, and 0 is returned when all of them fail.
         */
        private fun getSenderId(extras: Bundle): Long {
            try {
                if (extras.containsKey("google.c.sender.id")) {
                    return java.lang.Long.parseLong(extras.getString("google.c.sender.id"))
                }
            } catch (e: NumberFormatException) {
                Log.w("FirebaseMessaging", "error parsing project number", e)
            }

            val firebaseApp = AppInstance.getInstance()
            firebaseApp.checkNotDeleted()
            val options = firebaseApp.options

            val senderId = options.gcmSenderId
            if (senderId != null) {
                try {
                    return java.lang.Long.parseLong(senderId)
                } catch (e: NumberFormatException) {
                    Log.w("FirebaseMessaging", "error parsing sender ID", e)
                }
            }

            firebaseApp.checkNotDeleted()
            val appId = options.applicationId

            // An application ID shaped like "1:1234:android:abc" yields 1234 from its second
            // segment. Other IDs are parsed whole as a number.
            if (appId.startsWith("1:")) {
                val split = appId.split(":".toRegex()).dropLastWhile { it.isEmpty() }

                if (split.size < 2) {
// lines 931-941
                    return java.lang.Long.parseLong(senderId)
                } catch (e: NumberFormatException) {
                    Log.w("FirebaseMessaging", "error parsing app ID", e)
                }
            } else {
                try {
                    return java.lang.Long.parseLong(appId)
                } catch (e: NumberFormatException) {
                    Log.w("FirebaseMessaging", "error parsing app ID", e)
                }
            }
// lines 946-958
        @JvmStatic
        fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            var consumed = 0f
            // Before API 31 onPull does not report consumption, so the whole delta counts as
            // consumed.
            if (Build.VERSION.SDK_INT >= 31) {
                consumed = EdgeEffectApi31.onPullDistance(effect, deltaDistance, displacement)
            } else {
                EdgeEffectApi21.onPull(effect, deltaDistance, displacement)
                consumed = deltaDistance
            }
            return consumed
        }
// lines 975-986
    public abstract fun setEnabledState(v: Boolean)

    public abstract fun setCheckedState(v: Boolean)

    public abstract fun wrapTransformation(v: TransformationMethod?): TransformationMethod?

    public abstract fun applyInputFilters(v: Array<InputFilter?>?): Array<InputFilter?>?

    public abstract fun isAttached(): Boolean

    public abstract fun resetState()
}
// template 3 preload builders (other version, out of the build) (lines 74-119 of ColorResolver.kt)
        @JvmStatic
        fun createPreloadAdRequest(key: String): AdSpec {
            // Only the first screen config is read, and it must be a PreloadConfig or the cast
            // throws.
            val config = AppRuntime.instance.getConfig().adConfig.screens[0] as PreloadConfig
            var layouts: List<String>
            var keyType: String?
            var isPreload = true
            when (key) {
                "PRELOAD_KEY_NATIVE_OB1_2FLOOR" -> {
                    keyType = config.nativeAd.layoutId[0] as String
                    layouts = listOf<String>(keyType)
                    val _li = PreloadManager.resolveLayout(0)
                    isPreload = Configs.firstOpenTemplate.readBoolean(Show301Onb1NativeHigh.instance)
                    return AdSpec(AdUnitIdSingle(layouts[0]), _li, null, true, key, isPreload)
                }

                "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1" -> {
                    keyType = config.nativeAd.layoutId[1] as String
                    layouts = listOf<String>(keyType)
                    val _li = PreloadManager.resolveLayout(0)
                    isPreload =
                        Configs.firstOpenTemplate.readBoolean(Show301Onb1NativeHigh1.instance)
                    return AdSpec(AdUnitIdSingle(layouts[0]), _li, null, true, key, isPreload)
                }

                "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2" -> {
                    keyType = config.nativeAd.layoutId[2] as String
                    layouts = listOf<String>(keyType)
                    val _li = PreloadManager.resolveLayout(0)
                    isPreload =
                        Configs.firstOpenTemplate.readBoolean(Show301Onb1NativeHigh2.instance)
                    return AdSpec(AdUnitIdSingle(layouts[0]), _li, null, true, key, isPreload)
                }
            }
            // Keys not matched above use the last layout ID and the base Show301Onb1Native flag.
            keyType = ListSorter.lastItem(config.nativeAd.layoutId) as String
            layouts = listOf(keyType)
            val _li = PreloadManager.resolveLayout(0)
            isPreload = Configs.firstOpenTemplate.readBoolean(Show301Onb1Native.instance)
            return AdSpec(AdUnitIdSingle(layouts[0]), _li, null, true, key, isPreload)
        }
// template 3 preload builders (other version, out of the build) (lines 132-201 of ColorResolver.kt)
        @JvmStatic
        fun buildAdRequest(variant: Int, type: Int, adUnitIds: List<String>): AdSpec {
            val specs: Pair2<List<String>, Boolean>
            // Variants 0, 1 and 3 read their own remote flags. Any other variant, including 2,
            // uses every given ID with the flag false.
            when (variant) {
                0 -> {
                    val config = Configs.firstOpenTemplate
                    val isHigh = config.readBoolean(Show301Onb1NativeHigh.instance)
                    // When the high flag is off, only the last ID is kept. For example,
                    // ["a","b","c"] becomes ["c"], which then maps to a single-ID unit.
                    val resolvedIds = if (isHigh) adUnitIds else listOf(ListSorter.lastItem(adUnitIds))
                    val isV2 = config.readBoolean(Show301Onb1Native.instance)
                    specs = Pair2(resolvedIds, isV2)
                }

                1 -> {
                    val config = Configs.firstOpenTemplate
                    val isHigh = config.readBoolean(Show302Onb2NativeHigh.instance)
                    val resolvedIds = if (isHigh) adUnitIds else listOf(ListSorter.lastItem(adUnitIds))
                    val isV2 = config.readBoolean(Show302Onb2Native.instance)
                    specs = Pair2(resolvedIds, isV2)
                }

                3 -> {
                    val config = Configs.firstOpenTemplate
                    val isHigh = config.readBoolean(Show304Onb4NativeHigh.instance)
                    val resolvedIds = if (isHigh) adUnitIds else listOf(ListSorter.lastItem(adUnitIds))
                    val isV2 = config.readBoolean(Show304Onb4Native.instance)
                    specs = Pair2(resolvedIds, isV2)
                }

                else -> {
                    specs = Pair2(adUnitIds, false)
                }
            }

            val adUnit = specs.first
            val v2 = specs.second as Boolean

            val adUnitId: AdUnitId
            // Three IDs at most are used. A list of four or more keeps only its first entry, and
            // an empty list throws.
            when (adUnit.size) {
                0 -> throw Throwable("No ad unit id provided")
                1 -> {
                    adUnitId = AdUnitIdSingle(adUnit[0])
                }

                2 -> {
                    adUnitId = AdUnitIdPair(adUnit[0], adUnit[1])
                }

                3 -> {
                    adUnitId = SplashAdResultD(adUnit[0], adUnit[1], adUnit[2])
                }

                else -> {
                    adUnitId = AdUnitIdSingle(adUnit[0])
                }
            }

            // The key is one-based: variant 0 produces ..._INDEX_1.
            val key = "PRELOAD_KEY_OB_CONTENT_BY_INDEX_${variant + 1}"
            return AdSpec(adUnitId, type, null, true, key, v2)
        }
// template 3 preload builders (other version, out of the build) (lines 203-265 of ColorResolver.kt)
        @JvmStatic
        fun buildFullScreenAdRequest(key: String): AdSpec? {
            val configs = AppRuntime.instance.getConfig().adConfig.screens
            var config: Any?
            var layoutId0: String?
            val iterator = configs.iterator()

            // Scans for the first screen config that is a ScreenTypeArg. If none exists, config
            // stays null and the method returns null.
            do {
                if (!iterator.hasNext()) {
                    config = null
                    break
                }

                config = iterator.next()
            } while (config !is ScreenTypeArg)

            config = config as PreloadConfig?
            var layoutIdS: Pair2<String, Boolean>
            var variant: String

            if (config != null) {
                val adUnit: Pair2<String, Boolean>
                when (key) {
                    "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR" -> {
                        layoutId0 = config!!.fullScreenAd.layoutId[0] as String
                        adUnit = Pair2(layoutId0, Configs.firstOpenTemplate.readBoolean(
                            Show303Onb3NativeHigh.instance))
                    }
                    "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1" -> {
                        layoutId0 = config!!.fullScreenAd.layoutId[1] as String
                        adUnit = Pair2(layoutId0, Configs.firstOpenTemplate.readBoolean(
                            Show303Onb3NativeHigh1.instance))
                    }
                    "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2" -> {
                        layoutId0 = config!!.fullScreenAd.layoutId[2] as String
                        adUnit = Pair2(layoutId0, Configs.firstOpenTemplate.readBoolean(
                            Show303Onb3NativeHigh2.instance))
                    }
                    else -> {
                        // Unknown keys fall back to index 3, so the layoutId list needs at least
                        // four entries for this branch.
                        layoutId0 = config!!.fullScreenAd.layoutId[3] as String
                        adUnit = Pair2(layoutId0, Configs.firstOpenTemplate.readBoolean(
                            Show303Onb3Native.instance))
                    }
                }

                layoutIdS = adUnit
                val adUnitIdSingle = AdUnitIdSingle(listOf(layoutIdS.first)[0])
                variant = key
                val layoutRes = config!!.fullScreenAd.layoutResFor(AdLayout.LAYOUT_1)

                return AdSpec(adUnitIdSingle, layoutRes, null, true, variant, layoutIdS.second)
            }

            return null
        }
