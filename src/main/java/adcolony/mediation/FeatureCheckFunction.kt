/*
 * One lambda class serves two checks chosen by `mode`: mode 0 picks a scroll spec from the
 * device's leanback support, and any other mode acts as a pointer filter. The companion holds one
 * shared instance per mode.
 */
package adcolony.mediation

import android.content.Context
import input.PointerChange
import input.PointerTypes
import kotlin.jvm.internal.Lambda
import platform.CompositionLocals
import runtime.ComposeUtils
import runtime.LocalAccessorScope

class FeatureCheckFunction(arity: Int, @JvmField val mode: Int) : Lambda<Any>(arity), Function1<Any?, Any> {
    override operator fun invoke(input: Any?): Any = when (mode) {
        0 -> {
            // Reads the Context from composition locals. Devices reporting the leanback system
            // feature get LeanbackScrollSpec, and all others get DefaultScrollSpec.
            val context = ComposeUtils.readLocal(input as LocalAccessorScope, CompositionLocals.localContext) as Context
            if (!context.packageManager.hasSystemFeature("android.software.leanback")) {
                ScrollSpecDefaults.Companion
                DefaultScrollSpec.INSTANCE
            } else {
                LeanbackScrollSpec.INSTANCE
            }
        }
        else -> !PointerTypes.matches((input as PointerChange).type, 2)
    }

    companion object {
        @JvmField
        val scrollSpecProvider = FeatureCheckFunction(1, 0)

        @JvmField
        val typeFilter = FeatureCheckFunction(1, 1)
    }
}
