// Library internals cut out of TaggedDelegate.kt (a merged class), kept verbatim; not built.
// lines 12-17
import androidx.drawerlayout.widget.DrawerLayout
import base.ItemLookup
import base.LookupItem
import billing.ProductDetailsListener
import billing.ProductInfo
import billingflow.BillingParams
// lines 25-36
import constructors.InstanceConstructor
import density.ScreenDensity
import digests.CacheKeyUpdater
import graphics.BitmapConfigs
import imageloader.BitmapImage
import imageloader.Image
import imageloader.ImageEventListener
import imageloader.ImageExtras
import imageloader.ImageLoaderImpl
import imageloader.ImageUri
import injection.Registry
import injection.RegistryBinding
// lines 40-48
import java.io.StringWriter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.EnumSet
import jsonencoding.EncoderConfig
import jsonencoding.JsonObjectWriter
import keys.Keyer
// lines 53-94
import lazysources.LazySource
import lazysources.SourceProvider
import legacywindow.LegacyInsetsController
import memorycache.CacheKey
import memorycache.CacheValue
import memorycache.MemoryCacheImpl
import memorycache.WeakEntry
import modelloading.ContextModelLoader
import modelloading.ModelCache
import modelloading.ModelLoader
import modelloading.ModelLoaderFactory
import modelloading.MultiLoaderFactory
import modelloading.UriFetcherFactory
import modelloading.UriLoader
import modules.ModuleState
import org.json.JSONObject
import pathing.PathFactory
import providers.SourceWrapper
import purchases.PurchaseCallbacks
import purchases.PurchaseManager
import requests.DecodeExtras
import requests.ImageRequest
import requests.RequestExtras
import requests.RequestOptions
import runtime.LoaderScope
import scheduling.Scheduler
import sizing.PixelDimension
import sizing.Precision
import sizing.Scale
import app.geometry.Size
import slots.SlotMap
import slots.SlotSet
import sources.DataSource
import splash.SourceSelectedListener
import splashevents.SourceChosenListener
import storage.FileStore
import streams.StreamUtils
import suppliers.InstanceSupplier
import viewjson.RectJson
import widgets.CloseListener
import widgets.DismissAction
import windowcontrol.ModernInsetsController
// lines 101-153
class TaggedDelegate(@JvmField var payload: Any?, @JvmField val kind: Int) :
    ItemLookup,
    CacheKeyUpdater,
    InstanceSupplier,
    SourceSelectedListener,
    ModelLoaderFactory,
    UriFetcherFactory,
    SourceProvider,
    SourceChosenListener,
    InstanceConstructor,
    OnCompleteListener<Any?>,
    ProductDetailsListener,
    CloseListener,
    DismissAction {
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    constructor(h: BillingParams) : this(null, 20) {
        // This constructor gives kind 20 and requires the target to be a zzaf.
        payload = h.target as zzaf
    }

    constructor(imageLoader: ImageLoaderImpl, scope: LoaderScope) : this(null, 16) {
        payload = imageLoader
    }

    constructor(screenDensity: ScreenDensity) : this(null, 0) {
        val friction = FlingDefaults.friction
        val spec = FlingSpec(0)
        spec.friction = friction
        val densityValue = screenDensity.value()
        // Gravity in inches/s², scaled by pixels per inch, screen density and a tuning factor.
        spec.physicalCoefficient = densityValue * 386.0878f * 160.0f * 0.84f
        payload = spec
    }

    constructor(kind: Int) : this(null, kind) {
        payload =
            when (kind) {
                13 -> ArrayList<Any?>()
                // Eight bytes, enough for the one timestamp long written in updateDigest.
                14 -> ByteBuffer.allocate(Long.SIZE_BYTES)
                15 -> SlotMap()
                26 -> IntArray(2)
                else -> ModelCache(500L)
            }
    }

    constructor(h: FileStore) : this(null, 24) {
        payload = File(h.filesDir as File, "com.crashlytics.settings.json")
    }

    constructor(h: View) : this(null, 28) {
        payload =
// lines 155-218
                // API 30 and up use the modern insets controller; earlier versions fall back to
                // the legacy one.
                ModernInsetsController(h).also { it.view = h }
            } else {
                LegacyInsetsController(h)
            }
    }

    fun viewRectJson(view: View?): JSONObject {
        // A null view gives an all-zero rect.
        if (view == null) return RectJson.of(0, 0, 0, 0)
        val w = view.width
        val h = view.height
        // The shared two-int array receives the screen x and y. Calls on this instance are not
        // thread-safe.
        val loc = payload as IntArray
        view.getLocationOnScreen(loc)
        return RectJson.of(loc[0], loc[1], w, h)
    }

    fun addValue(key: Any?, value: Any?) {
        val p = payload as SlotMap
        // A negative result is the inverted free slot where the key would go; index.inv() below
        // turns it back into a real slot.
        val index = p.findInsertIndex(key)
        val old: Any? = if (index < 0) null else p.values[index]
        var v = value
        // A first value is stored bare. A second distinct value turns the slot into a SlotSet.
        // Adding the same instance again leaves the slot unchanged.
        if (old != null) {
            if (old is SlotSet) {
                old.add(value)
                v = old
            } else if (old !== value) {
                val set = SlotSet()
                set.add(old)
                set.add(value)
                v = set
            } else {
                v = old
            }
        }
        if (index < 0) {
            p.keys[index.inv()] = key
            p.values[index.inv()] = v
        } else {
            p.values[index] = v
        }
    }

    fun removeValue(key: Any?, value: Any?): Boolean {
        val p = payload as SlotMap
        // An absent key, or a key whose value is null, is reported as not removed.
        val old = p.get(key) ?: return false
        if (old is SlotSet) {
            val removed = old.remove(value)
            // A set is never left empty in the map; its key goes once its last value is removed.
            if (removed && old.isEmpty()) {
                p.remove(key)
            }
            return removed
        }
        if (old == value) {
            p.remove(key)
// lines 224-303
    fun removeFromAllSets(value: Any?) {
        val map = payload as SlotMap
        val m = map.metadata
        val end = m.size - 2
        for (x in 0..end) {
            var bits = m[x]
            // Each long holds eight control bytes; a byte below 0x80 marks a full slot.
            if (((bits.inv() shl 7) and bits and -0x7F7F7F7F7F7F7F80L) != -0x7F7F7F7F7F7F7F80L) {
                // Every group but the last scans all eight slots. For the last group, x == end
                // makes (x - end).inv() equal to -1, whose top bit shifted down gives 1, so n is
                // 7.
                val n = 8 - ((x - end).inv() ushr 31)
                for (i in 0 until n) {
                    if ((bits and 0xFFL) < 128L) {
                        // Each group covers eight slots, so slot i of group x is at x*8 + i.
                        val idx = (x shl 3) + i
                        val v = map.values[idx]
                        val remove =
                            if (v is SlotSet) {
                                // A set that becomes empty after removing the value is dropped
                                // from the map along with its key.
                                v.remove(value)
                                v.isEmpty()
                            } else {
                                v === value
                            }
                        if (remove) {
                            map.removeValueAt(idx)
                        }
                    }
                    // Shifts the next slot's control byte into the low eight bits.
                    bits = bits shr 8
                }
                // A group with fewer than eight slots is the last one, so the scan stops there.
                if (n != 8) break
            }
        }
    }

    fun serialize(obj: Any?): String {
        val writer = StringWriter()
        try {
            val opts = payload as EncoderConfig
            val ext = JsonObjectWriter(writer, opts.objectEncoders, opts.valueEncoders, opts.fallbackEncoder, opts.ignoreNulls)
            ext.write(obj)
            ext.finish()
            // An IOException is swallowed, so whatever was written before it is returned, possibly
            // an empty string.
            ext.jsonWriter.flush()
        } catch (_: IOException) {
        }
        return writer.toString()
    }

    fun lookupCachedImage(
        data: ImageRequest,
        key: CacheKey,
        size: Size,
        scale: Scale,
    ): CacheValue? {
        // With memory reads disabled, the cache is never consulted.
        if (!data.memoryCachePolicy.readEnabled) return null
        val cache = (payload as ImageLoaderImpl).options.memoryCacheLazy.value as MemoryCacheImpl?
        val cached: CacheValue? =
            if (cache != null) {
                synchronized(cache.lock) {
                    var found = cache.strongCache.get(key)
                    // The strong cache is checked first. The weak entries are tried next, and the
                    // first one still referenced wins.
                    if (found == null) {
                        val weakCache = cache.weakCache
                        @Suppress("UNCHECKED_CAST")
                        val entries = (weakCache.entries as LinkedHashMap<Any?, Any?>)[key] as ArrayList<*>?
                        if (entries != null) {
                            for (i in 0 until entries.size) {
                                val entry = entries[i] as WeakEntry
                                val image = entry.imageRef.get() as Image?
                                val value = if (image != null) CacheValue(image, entry.extras) else null
                                if (value != null) {
                                    found = value
// lines 307-315
                            // Weak references that were collected are cleared while the lock is
                            // held.
                            weakCache.cleanUp()
                        }
                    }
                    // An image that can't be shared is handed out once and dropped from the cache.
                    if (found != null && !found.image.isShareable()) {
                        synchronized(cache.lock) {
                            cache.strongCache.remove(key)
// lines 325-334
        if (cached == null) return null

        val image = cached.image
        val bitmapImage = image as? BitmapImage
        if (bitmapImage != null) {
            val config = bitmapImage.bitmap.config
            // A cached hardware bitmap is unusable when the request forbids hardware bitmaps. A
            // null config is treated as ARGB_8888.
            if (BitmapConfigs.isHardware(config ?: Bitmap.Config.ARGB_8888) &&
                !(ImageExtras.requestExtra(data, RequestExtras.allowHardware) as Boolean)
// lines 340-386
        // A size recorded in the key, added when transformations are present, must match exactly;
        // no ratio check is used for it.
        val sizeInCacheKey = key.extras.get("coil#size") as String?
        if (sizeInCacheKey != null) {
            if (sizeInCacheKey != size.toString()) return null
        } else {
            val isSampled = (cached.extras.get("coil#is_sampled") as? Boolean) ?: false
            val precision = data.precision
            // Sampled images, and sized requests that are not INEXACT, must be checked against the
            // target before reuse.
            if (isSampled || size != Size.ORIGINAL && precision != Precision.INEXACT) {
                val width = image.width
                val height = image.height
                val maxSize: Size =
                    if (image is BitmapImage) ImageExtras.requestExtra(data, DecodeExtras.maxBitmapSize) as Size else Size.ORIGINAL
                val dstWidth =
                    min((size.width as? PixelDimension)?.px ?: Int.MAX_VALUE, (maxSize.width as? PixelDimension)?.px ?: Int.MAX_VALUE)
                val dstHeight =
                    min((size.height as? PixelDimension)?.px ?: Int.MAX_VALUE, (maxSize.height as? PixelDimension)?.px ?: Int.MAX_VALUE)
                var widthPercent = dstWidth.toDouble() / width
                val heightPercent = dstHeight.toDouble() / height

                val delta: Int
                // With an unbounded side there is nothing to fill, so scaling falls back to FIT.
                val s =
                    if (dstWidth != Int.MAX_VALUE && dstHeight != Int.MAX_VALUE) scale
                    else Scale.FIT
                // Ordinal 0 fills the target, so the larger ratio is kept. Ordinal 1 fits inside
                // it, so the smaller ratio is kept. Example: a 100x50 image with a 200x200 target
                // gives ratios 2.0 and 4.0. Filling keeps 4.0 with delta |200-50| = 150.
                when (s.ordinal) {
                    0 -> {
                        if (widthPercent > heightPercent) {
                            delta = abs(dstWidth - width)
                        } else {
                            delta = abs(dstHeight - height)
                            widthPercent = heightPercent
                        }
                    }
                    1 -> {
                        if (widthPercent < heightPercent) {
                            delta = abs(dstWidth - width)
                        } else {
                            delta = abs(dstHeight - height)
                            widthPercent = heightPercent
                        }
                    }
// lines 390-397
                // A difference of one pixel or less on the chosen side counts as a match,
                // regardless of precision.
                if (delta <= 1) return cached
                when (precision.ordinal) {
                    // Ordinal 0 needs an exact scale of 1.0. Ordinal 1 accepts a cached image at
                    // least as large as needed, meaning a ratio of 1.0 or less.
                    0 -> if (widthPercent != 1.0) return null
                    1 -> if (!(widthPercent <= 1.0)) return null
// lines 402-415
        return cached
    }

    fun resolveCacheKey(
        request: ImageRequest,
        data: Any?,
        options: RequestOptions,
        extras: ImageEventListener,
    ): CacheKey? {
        val baseCacheKey = request.memoryCacheKeyExtras
        val mapper: String? =
            (payload as ImageLoaderImpl).components.keyers.firstNotNullOfOrNull { (keyer, type) ->
                if ((type as KClass<*>).isInstance(data)) {
                    when ((keyer as Keyer).kind) {
// lines 427-435
                            val uri = data as ImageUri
                            val scheme = uri.scheme
                            // Only file URIs, or URIs with no scheme and a non-null path, get a
                            // last-modified key. Assets and requests that turn the option off get
                            // none.
                            if (scheme != null && scheme != "file" || uri.path == null) {
                                null
                            } else if (uri.scheme == "file" && ImageExtras.pathSegments(uri).firstOrNull() == "android_asset" ||
                                !(ImageExtras.optionsExtra(options, DecodeExtras.addLastModifiedToFileCacheKey) as Boolean)
// lines 439-443
                                val filePath = ImageExtras.filePath(uri)
                                if (filePath != null) {
                                    val metadata = options.fileSystem.metadata(PathFactory.of(filePath, false))
                                    "$uri-${metadata.lastModifiedAtMillis as Long?}"
                                } else {
// lines 454-469
        // Without a keyer that accepts this data, the result is not cached in memory.
        if (mapper == null) return null
        val keyExtras = baseCacheKey.toMutableMap()
        // A size is added only when transformations are present, since their output depends on it.
        if (!(ImageExtras.requestExtra(request, RequestExtras.transformations) as List<*>).isEmpty()) {
            keyExtras["coil#size"] = options.size.toString()
        }
        return CacheKey(mapper, keyExtras)
    }

    override fun createRequestHandler(factory: MultiLoaderFactory): ModelLoader {
        return when (kind) {
            10 -> UriLoader(this)
            else -> ContextModelLoader(payload as Context, 1)
        }
    }
// lines 472-505
        return SourceWrapper(((payload as LazySource).source as DataSource))
    }

    override fun updateDigest(
        data: ByteArray?,
        timestamp: Any?,
        digest: MessageDigest?,
    ) {
        val ts = timestamp as Long
        digest!!.update(data)

        // The shared eight-byte buffer is reused. The lock keeps concurrent callers from
        // interleaving the writes between position and array.
        synchronized(payload as ByteBuffer) {
            (payload as ByteBuffer).position(0)
            digest.update((payload as ByteBuffer).putLong(ts).array())
        }
    }

    override fun newCacheKey(): Any {
        val state = payload as ModuleState
        return RegistryBinding(state.registry as Registry, state.scheduler as Scheduler)
    }

    override fun createUriFetcher(uri: Uri): e_2 =
        a_2(payload as ContentResolver, uri, 0)

    override fun createEnumSet(): Any {
        val type = payload as Type
        // Only a parameterised type whose argument is a concrete class can name the enum for
        // EnumSet.noneOf.
        if (type !is ParameterizedType) throw com.google.gson.m("Invalid EnumSet type: $type")
        val elementType = type.actualTypeArguments[0]
        if (elementType !is Class<*>) throw com.google.gson.m("Invalid EnumSet type: $type")
// lines 548-557
            else -> (payload as T4SplashActivity).proceedToNext()
        }
    }

    override fun closeDrawerIfOpen(view: View?): Boolean {
        val drawerLayout = payload as DrawerLayout
        // Returns true only when the view is a drawer and its lock mode is not 2, after closing
        // it.
        if (DrawerLayout.l(view) && drawerLayout.g(view) != 2) {
            drawerLayout.b(view, true)
// lines 565-576
        @Suppress("UNCHECKED_CAST")
        (payload as CancellableContinuation<Any?>).let {
            // A cancelled task with no exception cancels the continuation. An exception always
            // resumes with failure.
            if (exception == null) {
                if (task.isCanceled) {
                    it.cancel(null)
                } else {
                    it.resumeWith(Result.success(task.result))
                }
            } else {
                it.resumeWith(Result.failure(exception))
// lines 581-590
    override fun get(i: Int): LookupItem =
        (payload as LookupItem)

    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }

        var settingsJson: JSONObject? = null
        var fis: FileInputStream? = null
// lines 592-611
            val settingsJsonFile = payload as File
            // A missing file yields null, and so does any read or parse error. The stream is
            // always closed.
            if (settingsJsonFile.exists()) {
                fis = FileInputStream(settingsJsonFile)
                val settingsJsonString = StreamUtils.readFully(fis)
                settingsJson = JSONObject(settingsJsonString)
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            StreamUtils.closeQuietly(fis, "Error while closing settings cache file.")
        }
        return settingsJson
    }
}
// code whose classes are not in this version (out of the build) (lines 34-48 of TaggedDelegate.kt)
    override fun onProductDetailsReceived(details: ArrayList<*>?) {
        // Null details throw here before the manager is touched.
        Log.d("PurchaseEG", "onSkuINAPDetailsResponse: " + details!!.size)
        val manager = (payload as PurchaseCallbacks).manager as PurchaseManager
        manager.productDetailsList = details
        for (item in details) {
            val product = item as ProductInfo
            // Entries with the same id overwrite earlier ones; the last one wins.
            manager.productDetailsById.put(product.productId, product)
        }
    }
