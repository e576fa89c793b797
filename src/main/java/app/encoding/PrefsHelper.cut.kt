// Library internals cut out of PrefsHelper.kt (a merged class), kept verbatim; not built.
// lines 5-9
import android.content.res.ColorStateList
import android.graphics.Outline
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
// lines 13-70
import android.os.LocaleList
import android.os.Parcelable
import android.util.Log
import app.base.PreferenceStore
import app.common.EventLogger
import app.common.SyncLock
import app.compat.BundleApi34
import app.drawing.Fill
import app.errors.UnexpectedBranchException
import app.files.FilePath
import app.files.FileSystemAccess
import app.fonts.FontFamily
import app.fonts.FontInterceptor
import app.fonts.FontResolver
import app.fonts.FontStyle
import app.fonts.FontSynthesis
import app.fonts.FontWeight
import app.fonts.FontWeightHelper
import app.graphics.OutlineConvexHelper
import app.graphics.OutlinePathHelper
import app.hyphenation.Hyphens
import app.linebreak.LineBreakDefaults
import app.locales.AppLocale
import app.locales.AppLocaleList
import app.locales.LocaleCache
import app.paint.Shadow
import app.resources.SourceHandle
import app.serialization.SerializationException
import app.serialization.SerializationStrategy
import app.serialization.descriptors.SerialDescriptor
import app.serialization.encoding.CompositeEncoder
import app.serialization.encoding.Encoder
import app.serialization.extensions.EncoderExtensions
import app.serialization.internal.GeneratedDescriptor
import app.sources.FileSource
import app.state.ParcelableItem
import app.tasks.Task
import app.tasks.TaskQueue
import app.tasks.TaskRunner
import app.text.DefaultForegroundProvider
import app.text.ParagraphStyle
import app.text.ParagraphStyleDefaults
import app.text.SpanStyle
import app.text.SpanStyleDefaults
import app.text.TextStyle
import app.textstyle.BaselineShift
import app.textstyle.ForegroundStyle
import app.textstyle.GeometricTransform
import app.textstyle.TextAlign
import app.textstyle.TextDecoration
import app.textstyle.TextDirection
import app.textstyle.TextIndent
import app.textstyle.TextMotion
import app.textstyle.UnspecifiedForeground
import app.units.LayoutDirection
import app.util2.SafeChecker
import com.facebook.LoggingBehavior
import com.facebook.appevents.k_2
// lines 96-107
        fun newFileSource(
            path: FilePath,
            fileSystem: FileSystemAccess,
            key: String? = null,
            handle: SourceHandle? = null
        ): FileSource {
            return FileSource(path, fileSystem, key, handle, null)
        }

        fun logError(s: String?, e: JSONException?) {
            Log.e("OMIDLIB", s, e)
        }
// lines 120-160
        /**
         * Needs at least four entries and returns the smaller of x[2]-x[0] and x[3]-x[1]: {10, 20,
         * 50, 35} gives min(40, 15) = 15.
         */
        fun minDimension(x: IntArray): Int {
            return min(x[2] - x[0], x[3] - x[1])
        }

        fun logTask(task: Task, queue: TaskQueue, message: String) {
            // The message is left-aligned and padded to 22 characters so task names line up.
            TaskRunner.logger.fine(queue.name + " " + String.format("%-22s", message) + ": " + task.name)
        }

        /**
         * Takes j in nanoseconds, picks s, ms or µs, rounds half away from zero and right-aligns
         * to width 6. The cut-offs sit at 999500 and 999500000, so a value that would round up to
         * 1000 moves to the next unit. For example, 999499 gives "999 µs", 1500000 gives "  2 ms"
         * and 0 gives "  0 µs".
         */
        fun formatDuration(j: Long): String {
            return String.format("%6s", (if (j > -999500000L) if (j > -999500L) if (j > 0L) if (j >= 999500L) if (j >= 999500000L) (j + 500000000) / 1000000000 else (j + 500000) / 1000000 else (j + 500) / 1000 else (j - 500) / 1000 else (j - 500000) / 1000000 else (j - 500000000) / 1000000000).toString() + (if (j > -999500000L) if (j > -999500L) if (j > 0L) if (j >= 999500L) if (j >= 999500000L) " s " else " ms" else " µs" else " µs" else " ms" else " s "))
        }

        /**
         * Returns the stored id, creating one on first use. The second null check inside the lock
         * keeps callers that waited from loading or generating again. Assignments are skipped
         * while SafeChecker reports k_2 as crashing, and checkNotNull throws IllegalStateException
         * if no id is available at the end.
         */
        fun getAnonymousAppDeviceGUID(context: Context): String {
            if (k_2.a() == null) {
                synchronized(k_2.c()) {
                    if (k_2.a() == null) {
                        val string = context.getSharedPreferences("com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        ).getString("anonymousAppDeviceGUID", null)
                        if (!SafeChecker.isCrashing(k_2::class.java)) {
                            try {
                                k_2.f = string
                            } catch (throwable: Throwable) {
                                SafeChecker.handleThrowable(k_2::class.java, throwable)
// lines 163-175
                        if (k_2.a() == null) {
                            val uuid = UUID.randomUUID()
                            val string2 = uuid.toString() + "XZ"
                            if (!SafeChecker.isCrashing(k_2::class.java)) {
                                try {
                                    k_2.f = string2
                                } catch (throwable: Throwable) {
                                    SafeChecker.handleThrowable(k_2::class.java, throwable)
                                }
                            }
                            // Persisted with apply(), so the disk write can finish after the id
                            // has been returned.
                            context.getSharedPreferences("com.facebook.sdk.appEventPreferences",
// lines 183-364
            return checkNotNull(k_2.a())
        }

        /**
         * Checks only the first count entries and reports the lowest null index. Reaching past
         * array.size throws ArrayIndexOutOfBoundsException.
         */
        fun checkElementsNotNull(count: Int, array: Array<out Any?>) {
            for (i in 0..<count) {
                if (array[i] == null) {
                    throw NullPointerException("at index $i")
                }
            }
        }

        /**
         * Both packers set bit 32 (4294967296 is 1 shl 32), so their results never read as
         * unspecified. The value passes through Float, so a Double loses precision: packInt(2)
         * gives 0x1_40000000.
         */
        fun packDouble(x: Double): Long {
            return packFloatBits(4294967296,x.toFloat())
        }

        /**
         * Ints larger in magnitude than 16777216 are rounded by the Float conversion.
         */
        fun packInt(x: Int): Long {
            return packFloatBits(4294967296,x.toFloat())
        }
        /**
         * A packed value counts as unspecified when bits 32 to 39 (mask 0xFF00000000) are all
         * zero; the float in the low 32 bits is ignored.
         */
        fun isUnspecifiedPacked(value: Long): Boolean {
            return (value and 1095216660480L) == 0L;
        }
        // Combines the given high bits with the float's bit pattern in the low 32 bits.
        fun packFloatBits(packedValue: Long, float:Float):Long {
            // The mask stops toLong from sign-extending a negative float into the high word; -1f
            // has bits 0xBF800000, which would otherwise set every high bit.
            val bitsAsUint: Long = float.toBits().toLong() and 0xFFFFFFFFL
            val newBits: Long = packedValue or bitsAsUint
            return newBits
        }

        // Replaces every unset value of the style with its default.
        fun resolveDefaults(currentTextStyle: TextStyle, layoutDirection: LayoutDirection): TextStyle {
            val currentSpanStyle = currentTextStyle.spanStyle

            val foreground = currentSpanStyle.textForegroundStyle.let {
                if (it == UnspecifiedForeground.instance) {
                    DefaultForegroundProvider.instance.invoke() as ForegroundStyle
                } else {
                    it
                }
            }
            val fontSize =
                currentSpanStyle.fontSize.let { if (isUnspecifiedPacked(it)) SpanStyleDefaults.defaultFontSize else it }
            val fontWeight =
                currentSpanStyle.fontWeight ?: FontWeight.normal
            val fontStyle = FontStyle(currentSpanStyle.fontStyle?.value ?: 0)
            val fontSynthesis = FontSynthesis(currentSpanStyle.fontSynthesis?.value ?: 1)
            val fontFamily = currentSpanStyle.fontFamily ?: FontFamily.defaultFamily
            val fontFeatureSettings = currentSpanStyle.fontFeatureSettings ?: ""
            val letterSpacing =
                currentSpanStyle.letterSpacing.let { if (isUnspecifiedPacked(it)) SpanStyleDefaults.defaultLetterSpacing else it }
            val baselineShift = BaselineShift(currentSpanStyle.baselineShift?.value ?: 0f)
            val textGeometricTransform = currentSpanStyle.textGeometricTransform ?: GeometricTransform.none
            // The default locale list is cached until the system locales change.
            val localeList = currentSpanStyle.localeList ?: run {
                val cache = LocaleCache.current
                val locales = LocaleList.getDefault()
                // The cache is compared by reference with the current LocaleList. It is read and
                // rebuilt under the lock so concurrent callers do not interleave updates to
                // lastLocales and cachedValue.
                synchronized(cache.lock as SyncLock) {
                    var cached = cache.cachedValue as AppLocaleList?
                    if (cached == null || locales !== cache.lastLocales) {
                        val size = locales.size()
                        val items = ArrayList<AppLocale>(size)
                        for (index in 0..<size) {
                            items.add(AppLocale(locales.get(index)))
                        }
                        cached = AppLocaleList(items)
                        cache.lastLocales = locales
                        cache.cachedValue = cached
                    }
                    cached
                }
            }
            // 16 marks an unset background
            val background =
                currentSpanStyle.background.let { if (it == 16L) SpanStyleDefaults.defaultBackground else it }
            val textDecoration =
                currentSpanStyle.textDecoration ?: TextDecoration.none
            val shadow =
                currentSpanStyle.shadow ?: Shadow.none
            val drawStyle =
                currentSpanStyle.drawStyle ?: Fill.instance
            val spanStyle =
                SpanStyle(
                    foreground,
                    fontSize,
                    fontWeight,
                    fontStyle,
                    fontSynthesis,
                    fontFamily,
                    fontFeatureSettings,
                    letterSpacing,
                    baselineShift,
                    textGeometricTransform,
                    localeList,
                    background,
                    textDecoration,
                    shadow,
                    drawStyle
                );

            val currentParagraphStyle = currentTextStyle.paragraphStyle;
            val textAlign =
                currentParagraphStyle.textAlign.let { if (TextAlign.isSame(it, Int.MIN_VALUE)) 5 else it }
            val textDirection = currentParagraphStyle.textDirection.let {
                // Both 3 and an unset value are resolved from layoutDirection; any ordinal other
                // than 0 or 1 throws UnexpectedBranchException.
                if (TextDirection.isSame(it, 3)) {
                    when (layoutDirection.ordinal) {
                        0 -> 4
                        1 -> 5
                        else -> throw UnexpectedBranchException()
                    }
                } else if (TextDirection.isSame(it, Int.MIN_VALUE)) {
                    when (layoutDirection.ordinal) {
                        0 -> 1
                        1 -> 2
                        else -> throw UnexpectedBranchException()
                    }
                } else {
                    it
                }
            };
            val lineHeight =
                currentParagraphStyle.lineHeight.let { if (isUnspecifiedPacked(it)) ParagraphStyleDefaults.defaultLineHeight else it }
            val textIndent = currentParagraphStyle.textIndent ?: TextIndent.none;
            val lineBreak =
                currentParagraphStyle.lineBreak.let { if (it == 0) LineBreakDefaults.defaultValue else it }
            val hyphens =
                currentParagraphStyle.hyphens.let { if (Hyphens.isSame(it, Int.MIN_VALUE)) 1 else it }
            val textMotion = currentParagraphStyle.textMotion ?: TextMotion.defaultMotion;
            // These two get no default and are copied as they are.
            val platformStyle = currentParagraphStyle.platformStyle
            val lineHeightStyle = currentParagraphStyle.lineHeightStyle

            val paragraphStyle =
                ParagraphStyle(
                    textAlign,
                    textDirection,
                    lineHeight,
                    textIndent,
                    platformStyle,
                    lineHeightStyle,
                    lineBreak,
                    hyphens,
                    textMotion
                )
            return TextStyle(
                spanStyle,
                paragraphStyle,
                currentTextStyle.platformStyle
            )
        }

        /**
         * Only a ColorDrawable, or from API 29 a ColorStateListDrawable, yields a list; null and
         * every other drawable give null.
         */
        fun getColorStateList(recycled: Drawable?): ColorStateList? {
            if (recycled is ColorDrawable) {
                return ColorStateList.valueOf((recycled as ColorDrawable).getColor())
            } else if (Build.VERSION.SDK_INT >= 29 && recycled is ColorStateListDrawable) {
                return (recycled as ColorStateListDrawable).getColorStateList()
            }
// lines 368-542
        fun getParcelableItem(bundle: Bundle, key: String?): Any? {
            // From API 34 the lookup is delegated. Below it the value is fetched untyped and
            // dropped unless it is a ParcelableItem.
            if (Build.VERSION.SDK_INT >= 34) {
                return BundleApi34.getParcelable(bundle, key)
            }
            val type = ParcelableItem::class.java
            val parcelable = bundle.getParcelable<Parcelable>(key)
            return if (!type.isInstance(parcelable)) null else parcelable
        }

        fun createFontResolver(context: Context): FontResolver {
            val sharedPrefsStore = PreferenceStore(context)
            val weightAdjustment: Int
            // The font weight adjustment setting exists only from API 31; older devices use 0.
            if (Build.VERSION.SDK_INT >= 31) {
                weightAdjustment = FontWeightHelper.instance.weightAdjustment(context)
            } else {
                weightAdjustment = 0
            }
            val platformConfig = FontInterceptor(weightAdjustment)
            return FontResolver(sharedPrefsStore, platformConfig)
        }

        fun setOutlinePath(outline: Outline, path: Path) {
            // From API 30 any path is accepted. On API 29 a non-convex path makes setConvexPath
            // throw. Below 29 convexity is checked first, so such a path is skipped instead.
            if (Build.VERSION.SDK_INT >= 30) {
                OutlinePathHelper.setPath(outline, path)
            } else if (Build.VERSION.SDK_INT >= 29) {
                try {
                    OutlineConvexHelper.setConvexPath(outline, path)
                } catch (ignore: IllegalArgumentException) {
                    // a rejected path leaves the outline unchanged
                }
            } else if (path.isConvex()) {
                OutlineConvexHelper.setConvexPath(outline, path)
            }
        }
        /**
         * Saves only when dataset_id, endpoint and access_key are all present, storing each
         * through toString(); otherwise nothing changes. The log shows the access key only as
         * "****".
         */
        fun saveCloudBridgeCredentials(credentialBundle: HashMap<*, *>) {
            val cloudBridgeCredentialsSP = s_2.a()
                .getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", Context.MODE_PRIVATE)
                ?: return

            val dataset = credentialBundle["dataset_id"]
            val url = credentialBundle["endpoint"]
            val accessKey = credentialBundle["access_key"]

            if (dataset != null && url != null && accessKey != null) {
                val editor = cloudBridgeCredentialsSP.edit()
                editor.putString("dataset_id", dataset.toString())
                editor.putString("endpoint", url.toString())
                editor.putString("access_key", accessKey.toString())
                editor.apply()
                EventLogger.log(
                    LoggingBehavior.APP_EVENTS,
                    "k6.c",
                    " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",
                    dataset,
                    url,
                    "****"
                )
            }
        }
    }

    override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    ) {
        encodeElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) {
        serializer.serialize(this, value)
    }

    override fun encodeShortElement(descriptor: GeneratedDescriptor, index: Int, value: Short) {
        encodeElement(descriptor, index)
        encodeShort(value)
    }

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        encodeElement(descriptor, index)
        encodeString(value)
    }

    override fun encodeString(value: String) {
        encodeValue(value)
    }

    /**
     * Hook run before every element value; empty by default.
     */
    open fun encodeElement(descriptor: SerialDescriptor, index: Int) {
    }

    open fun encodeValue(value: Any) {
        throw SerializationException(
            "Non-serializable ${value::class} is not supported by ${this::class} encoder"
        )
    }

    /**
     * Returns this, so nested structures and collections write into the same encoder and
     * endStructure has nothing to close.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder {
        return this
    }

    override fun endStructure(descriptor: SerialDescriptor) {
    }

    override fun encodeDouble(value: Double) {
        encodeValue(value)
    }

    override fun encodeIntElement(index: Int, value: Int, descriptor: SerialDescriptor) {
        encodeElement(descriptor, index)
        encodeInt(value)
    }

    /**
     * collectionSize is ignored.
     */
    override fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): CompositeEncoder {
        return beginStructure(descriptor)
    }

    override fun encodeByteElement(descriptor: GeneratedDescriptor, index: Int, value: Byte) {
        encodeElement(descriptor, index)
        encodeByte(value)
    }

    override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?
    ) {
        encodeElement(descriptor, index)
        EncoderExtensions.encodeNullableSerializableValue(this, serializer, value)
    }

    override fun encodeCharElement(descriptor: GeneratedDescriptor, index: Int, value: Char) {
        encodeElement(descriptor, index)
        encodeChar(value)
    }

    /**
     * Enums are written as their index through encodeValue, so they are rejected unless
     * encodeValue is overridden.
     */
    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {
        encodeValue(index)
    }

    override fun encodeInlineElement(descriptor: GeneratedDescriptor, index: Int): Encoder {
        encodeElement(descriptor, index)
        return encodeInline(descriptor.getElementDescriptor(index))
    }

    /**
     * Properties equal to their defaults are still written.
     */
    override fun shouldEncodeElementDefault(descriptor: SerialDescriptor): Boolean {
// lines 546-599
    /**
     * Inline values are written by this same encoder.
     */
    override fun encodeInline(descriptor: SerialDescriptor): Encoder {
        return this
    }

    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        encodeElement(descriptor, index)
        encodeBoolean(value)
    }

    /**
     * Encoding null fails unless a subclass overrides this.
     */
    override fun encodeNull() {
        throw SerializationException("'null' is not supported by default")
    }

    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        encodeElement(descriptor, index)
        encodeFloat(value)
    }

    override fun encodeBoolean(value: Boolean) {
        encodeValue(value)
    }

    override fun encodeFloat(value: Float) {
        encodeValue(value)
    }

    override fun encodeDoubleElement(descriptor: GeneratedDescriptor, index: Int, value: Double) {
        encodeElement(descriptor, index)
        encodeDouble(value)
    }

    override fun encodeChar(value: Char) {
        encodeValue(value)
    }

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        encodeElement(descriptor, index)
        encodeLong(value)
    }

    abstract override fun encodeInt(value: Int)

    abstract override fun encodeByte(value: Byte)

    abstract override fun encodeLong(value: Long)

    abstract override fun encodeShort(value: Short)
}
