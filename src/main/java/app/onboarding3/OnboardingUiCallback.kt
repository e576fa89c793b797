/*
 * Bundles unrelated one-argument callbacks behind one function type and picks one by kind, casting
 * owner and value to the types that kind expects, so owner and kind must match. Kinds 0, 2, 3 and
 * the fallback switch onboarding screens between loading and full-screen native layouts; 1 flags
 * an IO error; 4 formats a TypeProjection; 5 draws a gradient; 6 and 7 render collection elements
 * and map entries as text.
 */
package app.onboarding3

import android.view.View
import app.onboarding.ad.FullScreenAdOnboardingFragment
import basecollections.BaseMap
import com.elrino.firstopen.vsltemplate1.onboarding.VslFOOnboardingActivity
import com.elrino.firstopen.vsltemplate2.onboarding.VslTemplate2OnboardingActivity
import com.elrino.firstopen.vsltemplate3.onboarding.VslTemplate3OnboardingActivity
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import drawing.DrawTarget
import drawnode.ContentDrawHost
import errors.NoMatchingBranchException
import geometry.PackedSize
import graphics.GradientBrush
import java.io.IOException
import kotlin.jvm.internal.F_2
import onboarding.ad.OnboardingAdFragment
import storage.StorageWriter
import template3.Template3OnboardingFragment
import templateconfig.PrefsKeys
import templateconfig.Template4NativeFlag
import typemodel.TypeProjection
import typemodel.Variance

/**
 * Kinds 4, 6 and 7 return a String and every other kind returns Unit, so the result type has to be
 * Any?.
 */
class OnboardingUiCallback(val owner: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        // True means the full-screen ad is shown: loading view GONE, native container and
        // indicator VISIBLE. False reverses this, but the indicator becomes INVISIBLE rather than
        // GONE, so it keeps its layout space.
        0 -> {
        val isFullScreen = value as Boolean
        val frag = owner as OnboardingFragment
        frag.loadingView().visibility = if (!isFullScreen) View.VISIBLE else View.GONE
        frag.requireView().findViewById<View>(R.id.container_native_ob_1).visibility =
            if (isFullScreen) View.VISIBLE else View.GONE
        val activity = frag.activity as VslFOOnboardingActivity
        activity.indicator.visibility = if (!isFullScreen) View.INVISIBLE else View.VISIBLE
        Unit
    }
        // The cast throws ClassCastException for any value that is not an IOException.
        1 -> {
        value as IOException
        (owner as StorageWriter).hadIoError = true
        Unit
    }
        // Kinds 2 and 3 repeat the kind 0 toggle for the template 2 and 3 fragments, using their
        // activity's dotsIndicator.
        2 -> {
        val isFullScreen = value as Boolean
        val frag = owner as FullScreenAdOnboardingFragment
        frag.loadingView().visibility = if (!isFullScreen) android.view.View.VISIBLE else android.view.View.GONE
        frag.requireView().findViewById<android.view.View>(R.id.container_native_ob_1).visibility =
            if (isFullScreen) android.view.View.VISIBLE else android.view.View.GONE
        val activity = frag.activity as VslTemplate2OnboardingActivity
        activity.dotsIndicator.visibility = if (!isFullScreen) android.view.View.INVISIBLE else android.view.View.VISIBLE
        Unit
    }
        3 -> {
        val isFullScreen = value as Boolean
        val frag = owner as Template3OnboardingFragment
        frag.loadingView().visibility = if (!isFullScreen) android.view.View.VISIBLE else android.view.View.GONE
        frag.requireView().findViewById<android.view.View>(R.id.container_native_ob_1).visibility =
            if (isFullScreen) android.view.View.VISIBLE else android.view.View.GONE
        val activity = frag.activity as VslTemplate3OnboardingActivity
        activity.dotsIndicator.visibility = if (!isFullScreen) android.view.View.INVISIBLE else android.view.View.VISIBLE
        Unit
    }
        // A null variance token gives the star projection "*"; otherwise SHARED keeps the text
        // bare and IN or OUT add a prefix, e.g. IN over String gives "in String".
        4 -> {
        val p = value as TypeProjection
        if (p.varianceToken == null) {
            "*"
        } else {
            val descriptor = p.descriptor
            val formatted = (descriptor as? F_2)?.a(true) ?: descriptor.toString()
            when (p.varianceToken) {
                Variance.SHARED -> formatted
                Variance.IN -> "in $formatted"
                Variance.OUT -> "out $formatted"
                else -> throw NoMatchingBranchException()
            }
        }
    }
        // The host draws its own content before the rect is filled, so the gradient of the owner's
        // colors lands on top of it.
        5 -> {
        val layout = value as ContentDrawHost
        val colors = owner as List<*>
        layout.drawInnerContent()
        val canvas = layout.canvasScope
        // vertical gradient starting at 40% of the height and ending at the bottom
        val startY = PackedSize.height(canvas.areaSize()) * 0.4f
        // For an area 1000 high, the gradient runs from y 400 to y 1000.
        val endY = PackedSize.height(canvas.areaSize())
        val start = android.support.v4.media.session.a_2.b(0f, startY)
        val end = android.support.v4.media.session.a_2.b(0f, endY)
        DrawTarget.fillRect(layout, GradientBrush(colors, start, end, 0), 0L, 0L, 0f, null, 126)
        Unit
    }
        6 -> {
        // An element identical to the owner prints as "(this Collection)" instead of calling its
        // toString.
        if (value === owner) "(this Collection)" else value.toString()
    }
        7 -> {
        val entry = value as Map.Entry<*, *>
        val map = owner as BaseMap
        // Key and value are each compared by identity with the owning map, e.g. an entry whose
        // value is the map itself renders as key=(this Map).
        val keyStr = if (entry.key === map) "(this Map)" else entry.key.toString()
        val valStr = if (entry.value === map) "(this Map)" else entry.value.toString()
        StringBuilder().append(keyStr).append('=').append(valStr).toString()
    }
        else -> {
        // Fallback for any other kind, template 4: besides the kind 0 toggle, the inline native
        // container shows only while loading and only when Template4NativeFlag reads false, e.g.
        // loading with the flag true keeps it GONE.
        val isFullScreen = value as Boolean
        val frag = owner as OnboardingAdFragment
        frag.loadingView().visibility = if (!isFullScreen) View.VISIBLE else View.GONE
        frag.requireView().findViewById<View>(R.id.container_native_ob_inline).visibility =
            if (!isFullScreen && !PrefsKeys.store.readBoolean(Template4NativeFlag)) View.VISIBLE else View.GONE
        frag.requireView().findViewById<View>(R.id.container_native_ob_1).visibility =
            if (isFullScreen) View.VISIBLE else View.GONE
        val activity = frag.activity as VslTemplate4OnboardingActivity
        activity.dotsIndicator.visibility = if (!isFullScreen) View.INVISIBLE else View.VISIBLE
        Unit
    }
    }
}
