// Library internals cut out of ViewModelFactoryLambda.kt (a merged class), kept verbatim; not built.
// lines 6-12
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
// lines 26-31
import base.ToStringBuilder
import bitmaps.BitmapUtils
import bundles.BundleUtils
import cache.CombinedMemoryCache
import cache.StrongMemoryCache
import callbacks.PendingAction
// lines 35-64
import core.Pair2
import decode.BitmapDecoder
import decode.CatchingSource
import decode.DecodeResult
import decode.DecodeUtils
import decode.ExifInputStream
import decode.ExifOrientation
import empty.EmptyStrongMemoryCache
import exif.ExifReader
import flow.ObservableState
import function.NullaryAction
import graphics.BitmapOptionsCompat
import imaging.ImageLoaderHolder
import imaging.ImagingUtils
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import legacy.OnboardingLegacyFragment
import locale.LanguageOption
import memory.WeakMemoryCache
import navigation.FirstOpenNavigator
import onboarding.OnboardingFragment
import request.ImageKeys
import request.SizeKeys
import services.SystemServices
import settings.SharedDataHolder
import storage.CacheStore
import stream.SourceInputStream
import stream.Streams
import strong.SizedStrongMemoryCache
// lines 114-135
                val context = (receiver as ToStringBuilder).context as Context
                // The memory cache takes 20% of the app's memory class, or 15% on low-RAM devices.
                // If ActivityManager cannot be read, the defaults stay in place.
                var percent = 0.2
                try {
                    val activityManager = SystemServices.getSystemService(context, ActivityManager::class.java)!!
                    if (activityManager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }
                require(percent in 0.0..1.0) { "percent must be in the range [0.0, 1.0]." }
                val weakCache = WeakMemoryCache(4)
                // Large-heap apps use largeMemoryClass. If the lookup throws, 256 MB is used.
                var memoryClassMb = 256
                try {
                    val activityManager = SystemServices.getSystemService(context, ActivityManager::class.java)!!
                    memoryClassMb = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                        activityManager.largeMemoryClass
                    } else {
                        activityManager.memoryClass
                    }
// lines 138-207
                // For example, 0.2 × 256 × 1048576 gives 53687091 bytes.
                val maxSizeBytes = (percent * (memoryClassMb * 1048576L)).toLong()
                // A zero budget uses EmptyStrongMemoryCache. Both variants share weakCache with
                // the combined cache.
                val strongCache: StrongMemoryCache = if (maxSizeBytes > 0L) {
                    SizedStrongMemoryCache(maxSizeBytes, weakCache)
                } else {
                    EmptyStrongMemoryCache(weakCache, 16)
                }
                CombinedMemoryCache(strongCache, weakCache)
            }
            // The receiver is returned unchanged.
            6 -> receiver
            7 -> {
                val options = BitmapFactory.Options()
                val decoder = receiver as BitmapDecoder
                val safeSource = CatchingSource(decoder.imageSource.source())
                val bufferedSource = Streams.buffer(safeSource)

                // First pass reads only the bounds and mime type.
                options.inJustDecodeBounds = true
                // Reading through peek() does not consume bufferedSource, so the same bytes stay
                // available for the EXIF read and the full decode.
                BitmapFactory.decodeStream(SourceInputStream(bufferedSource.peek(), 1), null, options)
                // Any failure that safeSource recorded during this pass is rethrown here, before
                // the partial bounds are used.
                val boundsError = safeSource.exception
                if (boundsError != null) {
                    throw boundsError
                }
                options.inJustDecodeBounds = false

                val outMimeType = options.outMimeType
                // Mode 0 reads EXIF only for JPEG, WebP, HEIC and HEIF. Every other mode always
                // reads it.
                val readExif = when (decoder.exifPolicy.mode) {
                    0 -> outMimeType != null && (outMimeType == "image/jpeg" ||
                        outMimeType == "image/webp" || outMimeType == "image/heic" ||
                        outMimeType == "image/heif")
                    else -> true
                }
                val orientation = if (readExif) {
                    val exif = ExifReader(ExifInputStream(SourceInputStream(bufferedSource.peek(), 1)))
                    val orientationTag = exif.readOrientation()
                    // EXIF orientations 2, 4, 5 and 7 are the mirrored ones. The rotation follows
                    // the same table: 3 and 4 are 180, 6 and 7 are 90, and 5 and 8 are 270.
                    val isFlipped = orientationTag == 2 || orientationTag == 7 ||
                        orientationTag == 4 || orientationTag == 5
                    val rotationDegrees = when (exif.readOrientation()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ExifOrientation(isFlipped, rotationDegrees)
                } else {
                    ExifOrientation.NONE
                }
                val exifError = safeSource.exception
                if (exifError != null) {
                    throw exifError
                }

                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                val imageOptions = decoder.options
                if (sdkInt >= 26) {
                    val colorSpaceKey = ImageKeys.COLOR_SPACE
                    if ((ImagingUtils.getExtra(imageOptions, colorSpaceKey) as ColorSpace?) != null) {
                        BitmapOptionsCompat.setPreferredColorSpace(
// lines 209-224
                            ImagingUtils.getExtra(imageOptions, colorSpaceKey) as ColorSpace
                        )
                    }
                }
                options.inPremultiplied = ImagingUtils.getExtra(imageOptions, ImageKeys.PREMULTIPLIED_ALPHA) as Boolean
                var config = ImagingUtils.getExtra(imageOptions, ImageKeys.BITMAP_CONFIG) as Bitmap.Config?
                val rotation = orientation.rotationDegrees
                val flipped = orientation.isFlipped
                // Transforming the bitmap later needs a software config.
                if ((flipped || rotation > 0) && (config == null || BitmapUtils.isHardware(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // RGB_565 is allowed only for JPEG, which has no alpha channel, and only in place
                // of ARGB_8888.
                if (ImagingUtils.getExtra(imageOptions, ImageKeys.ALLOW_RGB565) as Boolean &&
                    config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg"
// lines 226-264
                    config = Bitmap.Config.RGB_565
                }
                // A source that reports RGBA_F16 is decoded as RGBA_F16 unless HARDWARE was
                // requested, so its wider range is not narrowed to the requested config.
                options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 &&
                    config != Bitmap.Config.HARDWARE
                ) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }

                val outWidth = options.outWidth
                val outHeight = options.outHeight
                // If the bounds pass produced no positive dimensions, the image is decoded at full
                // size with no density scaling.
                if (outWidth > 0 && outHeight > 0) {
                    // For a 90 or 270 degree rotation, width and height are swapped first, so the
                    // destination size applies to the upright image.
                    val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                    val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                    val maxSize = ImagingUtils.getExtra(imageOptions, SizeKeys.MAX_SIZE) as Size
                    val targetSize = imageOptions.size
                    val scale = imageOptions.scale
                    // Destination width and height packed into the high and low 32 bits.
                    val dstSize = com.facebook.applinks.b_2.e(srcWidth, srcHeight, targetSize, scale, maxSize)
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xffffffffL).toInt()
                    // Each ratio is rounded down to a power of two, the step BitmapFactory uses
                    // for inSampleSize. A ratio of 4000 / 1000 gives 4, and 3000 / 1000 gives 3,
                    // which becomes 2.
                    val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                    // Take a 4000x2000 source and a 1000x1000 destination. Ordinal 0 samples by 2,
                    // giving 2000x1000, so no side falls below the destination. Ordinal 1 samples
                    // by 4, giving 1000x500, so one side may end up smaller.
                    var sampleSize = when (scale.ordinal) {
                        0 -> min(widthSample, heightSample)
                        1 -> max(widthSample, heightSample)
// lines 267-281
                    // A source smaller than the destination makes the integer ratio 0, and
                    // highestOneBit(0) is 0. The floor of 1 means no subsampling.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    val sample = sampleSize.toDouble()
                    val widthScale = dstWidth / (srcWidth / sample)
                    val heightScale = dstHeight / (srcHeight / sample)
                    // This finishes the example above. With ordinal 0, the scales are 0.5 and 1.0,
                    // and the max of 1.0 keeps 2000x1000. With ordinal 1, the scales are 1.0 and
                    // 2.0, and the min of 1.0 keeps 1000x500.
                    var scaleFactor = when (scale.ordinal) {
                        0 -> max(widthScale, heightScale)
                        1 -> min(widthScale, heightScale)
// lines 284-369
                    // INEXACT precision never upscales, so the bitmap stays at its sampled size.
                    if (imageOptions.precision == Precision.INEXACT && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    val isExact = scaleFactor == 1.0
                    options.inScaled = !isExact
                    // The remaining scale is applied through the density ratio.
                    if (!isExact) {
                        if (scaleFactor > 1.0) {
                            // When upscaling, the target density is pinned at Int.MAX_VALUE and
                            // the source density is shrunk, so that inTargetDensity / inDensity
                            // equals scaleFactor without overflowing Int. For example, a
                            // scaleFactor of 2.0 gives an inDensity of about 1073741824.
                            options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            // When downscaling, the source density is pinned at Int.MAX_VALUE
                            // instead. A scaleFactor of 0.5 gives an inTargetDensity of about
                            // 1073741824, which is a ratio of 0.5.
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                        }
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = false
                }

                // This is the only pass that consumes bufferedSource, and use closes it
                // afterwards.
                var bitmap = bufferedSource.use {
                    BitmapFactory.decodeStream(SourceInputStream(bufferedSource, 1), null, options)
                }
                val decodeError = safeSource.exception
                if (decodeError != null) {
                    throw decodeError
                }
                // A null result with no recorded read failure means the bytes did not decode as an
                // image.
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                val context = imageOptions.context
                // Setting the display density means BitmapDrawable draws the bitmap at its pixel
                // size, with no extra density scaling.
                bitmap.density = context.resources.displayMetrics.densityDpi

                if (flipped || rotation > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (flipped) {
                        // The flip is added before the rotation, so the image is mirrored first
                        // and then turned.
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    // Rotating about the centre can move the bounds off the origin. A 200x100
                    // bitmap turned 90 degrees ends up at left 50 and top -50, so it is translated
                    // by (-50, 50).
                    matrix.mapRect(bounds)
                    val left = bounds.left
                    if (left != 0.0f || bounds.top != 0.0f) {
                        matrix.postTranslate(-left, -bounds.top)
                    }
                    // For 90 and 270 degrees, the output bitmap has width and height swapped.
                    val transformed = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, DecodeUtils.paint)
                    // The source bitmap is recycled once it has been drawn, so only the
                    // transformed bitmap is used from here on.
                    bitmap.recycle()
                    bitmap = transformed
                }
                val resources = context.resources
                val image = ImagingUtils.toImage(BitmapDrawable(resources, bitmap))
                // The result counts as sampled if either subsampling or density scaling was
                // applied.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                DecodeResult(image, isSampled)
// template 1-3 code (out of the build) (lines 26-41 of ViewModelFactoryLambda.kt)
                // This returns the NativeAdLayoutConfig under "ARG_SCREEN_TYPE". If the arguments
                // or the key are missing, it throws IllegalArgumentException. Ids 8, 10, 11 and 21
                // and the final branch do the same for their own fragment types.
                val templateOnboardingFragment = receiver as TemplateOnboardingFragment
                val arguments = templateOnboardingFragment.arguments
                if (arguments != null) {
                    val nativeAdLayoutConfig = arguments.getParcelable<NativeAdLayoutConfig>("ARG_SCREEN_TYPE")
                    if (nativeAdLayoutConfig != null) {
                        return nativeAdLayoutConfig
                    }
                }
                throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
// template 1-3 code (out of the build) (lines 70-82 of ViewModelFactoryLambda.kt)
                val onboarding3Fragment = receiver as Onboarding3Fragment
                val arguments2 = onboarding3Fragment.arguments
                if (arguments2 != null) {
                    val nativeAdLayoutConfig2 = arguments2.getParcelable<NativeAdLayoutConfig>("ARG_SCREEN_TYPE")
                    if (nativeAdLayoutConfig2 != null) {
                        return nativeAdLayoutConfig2
                    }
                }
                throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
// template 1-3 code (out of the build) (lines 86-98 of ViewModelFactoryLambda.kt)
                val nativeAdOnboardingFragment = receiver as NativeAdOnboardingFragment
                val arguments3 = nativeAdOnboardingFragment.arguments
                if (arguments3 != null) {
                    val nativeAdLayoutConfig3 = arguments3.getParcelable<NativeAdLayoutConfig>("ARG_SCREEN_TYPE")
                    if (nativeAdLayoutConfig3 != null) {
                        return nativeAdLayoutConfig3
                    }
                }
                throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
// template 1-3 code (out of the build) (lines 102-114 of ViewModelFactoryLambda.kt)
                val onboardingFragment = receiver as OnboardingFragment
                val arguments4 = onboardingFragment.arguments
                if (arguments4 != null) {
                    val nativeAdLayoutConfig4 = arguments4.getParcelable<NativeAdLayoutConfig>("ARG_SCREEN_TYPE")
                    if (nativeAdLayoutConfig4 != null) {
                        return nativeAdLayoutConfig4
                    }
                }
                throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
// template 1-3 code (out of the build) (lines 188-200 of ViewModelFactoryLambda.kt)
                val onboardingLegacyFragment = receiver as OnboardingLegacyFragment
                val arguments6 = onboardingLegacyFragment.arguments
                if (arguments6 != null) {
                    val nativeAdLayoutConfig6 = arguments6.getParcelable<NativeAdLayoutConfig>("ARG_SCREEN_TYPE")
                    if (nativeAdLayoutConfig6 != null) {
                        return nativeAdLayoutConfig6
                    }
                }
                throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
