/*
 * Runs a fling-style decay for a value of any type. The value is turned into a vector, and each
 * dimension decays on its own from the start vector at the given initial velocity. The init block
 * computes, per dimension, where the fling comes to rest, then the longest duration in nanoseconds
 * and the vector at that end time. getValueAtNanos and getVectorAtNanos evaluate the curve for a
 * play time and switch to those precomputed results once finished. Intermediate vectors live in
 * animationData and are reused across calls.
 */
package app.core

import fling.FlingConstants
import fling.FlingDecay
import fling.FlingMath
import fling.FlingSpline

class VectorizedTargetAnimation(
    decaySpec: DecaySpec,
    converter: PagerHolder,
    val initialValue: Any?,
    initialVelocity: VectorValue,
) : TimedAnimation {
    /**
     * The decay duration is computed as a finite number, so this animation is never infinite.
     */
    override val isInfinite: Boolean = false

    private val animationData: com.google.firebase.messaging.p_2

    override val typeConverter: PagerHolder = converter

    private val initialVector: VectorValue

    private val targetVector: VectorValue

    override val targetValue: Any?

    override val durationNanos: Long

    private val valueVector: VectorValue

    /**
     * Before the end, each component is the start plus the signed total fling distance, scaled by
     * the spline's distance fraction at play time over fling duration. A zero duration uses
     * fraction 1, the full distance. After the end, the precomputed targetValue is returned.
     */
    override fun getValueAtNanos(playTimeNanos: Long): Any? {
        if (!isFinishedAtNanos(playTimeNanos)) {
            val fromVector = typeConverter.fromVector
            val decayData = animationData
            val current = decayData.c as VectorValue?
            val start = initialVector
            if (current == null) {
                // The scratch vector is created on first use and overwritten on every later call.
                decayData.c = start.newVector()
            }
            val values = decayData.c as VectorValue
            val dimensions = values.size()
            for (i in 0 until dimensions) {
                val target = decayData.c as VectorValue
                val startComponent = start.get(i)
                // targetVector holds the initial velocity taken in init, so this reads the
                // velocity of dimension i.
                val velocity = targetVector.get(i)
                val floatDecay = decayData.b as FlingDecay
                // Converted to milliseconds before dividing by the fling duration. For example,
                // 250 ms into a 500 ms fling gives fraction 0.5.
                val playTimeMillis = playTimeNanos / 1000000L
                val info = (floatDecay.calculator as FlingMath).flingInfo(velocity)
                val flingDuration = info.duration
                val fraction = if (flingDuration > 0L) playTimeMillis.toFloat() / flingDuration else 1.0f
                target.set(
                    Math.signum(info.initialVelocity) * info.distance *
                            FlingSpline.valueAt(fraction).distanceFraction + startComponent,
                    i
                )
            }
            val result = decayData.c as VectorValue
            return fromVector.invoke(result)
        }
        return targetValue
    }

    override fun getVectorAtNanos(playTimeNanos: Long): VectorValue {

        // After the end, returns the same valueVector instance computed once in init.
        return if (isFinishedAtNanos(playTimeNanos)) valueVector
        else animationData.j(
            playTimeNanos,
            initialVector,
            targetVector)
    }

    init {
        val floatDecay = decaySpec.floatDecay
        val data = com.google.firebase.messaging.p_2()
        data.b = floatDecay
        animationData = data

        val startVector = typeConverter.toVector.invoke(initialValue) as VectorValue
        initialVector = startVector
        targetVector = Vectors.copy(initialVelocity)

        // Projects where the fling comes to rest in each dimension.
        if (animationData.f as VectorValue? == null) {
            animationData.f = initialVector.newVector()
        }
        val endVector = animationData.f as VectorValue
        val dimensions = endVector.size()
        for (i in 0 until dimensions) {
            val target = animationData.f as VectorValue
            val start = startVector.get(i)
            val velocity = initialVelocity.get(i)
            val calculator = (animationData.b as FlingDecay).calculator as FlingMath
            val deceleration = calculator.splineDeceleration(velocity)
            val rate = FlingConstants.DECELERATION_RATE
            val coefficient = calculator.friction * calculator.density
            // Rest distance is exp(rate/(rate−1) × deceleration) × friction × density, applied in
            // the velocity's direction. A zero velocity gives signum 0, so that dimension stays at
            // its start.
            val distance = (Math.exp(rate / (rate - 1.0) * deceleration) * coefficient).toFloat()
            target.set(Math.signum(velocity) * distance + start, i)
        }
        val finalTarget = animationData.f as VectorValue
        targetValue = typeConverter.fromVector.invoke(finalTarget)

        val decayData = animationData
        val start = initialVector
        if (decayData.d as VectorValue? == null) {
            decayData.d = start.newVector()
        }
        val velocityVector = decayData.d as VectorValue
        val velocityDimensions = velocityVector.size()
        var duration = 0L
        // The duration is the largest over all dimensions of exp(deceleration/(rate−1)) seconds,
        // so the slowest dimension decides when the whole animation ends. It is truncated to whole
        // milliseconds before multiplying by 1,000,000, so the result is a multiple of 1,000,000
        // nanoseconds.
        for (i in 0 until velocityDimensions) {
            val velocity = initialVelocity.get(i)
            duration = Math.max(
                duration,
                (Math.exp(
                    ((decayData.b as FlingDecay).calculator as FlingMath).splineDeceleration(velocity) /
                            (FlingConstants.DECELERATION_RATE - 1.0)
                ) * 1000.0).toLong() * 1000000L
            )
        }
        durationNanos = duration

        // The end vector is evaluated once at durationNanos and reused by getVectorAtNanos after
        // the end.
        valueVector = Vectors.copy(animationData.j(durationNanos, initialVector, initialVelocity))
        val count = valueVector.size()
        for (i in 0 until count) {
            val vector = valueVector
            val component = vector.get(i)
            vector.set(com.facebook.appevents.i_2.i(component, -0.0f, 0.0f), i)
        }
    }
}
