/*
 * Holds the live state of one animation. The current value sits in an observable state object, so
 * anything reading value sees each update. Velocity, the frame and finish timestamps and the
 * running flag are plain fields that are changed in place. Velocity stays in vector form and is
 * converted back through the type converter only in toString.
 */
package app.core

import state.ComposeUtils
import state.ObservableValue
import state.StatePolicies

class AnimationState(
    val typeConverter: PagerHolder,
    initialValue: Any?,
    velocity: VectorValue? = null,
    lastFrameTimeNanos: Long = Long.MIN_VALUE,
    finishedTimeNanos: Long = Long.MIN_VALUE,
    isRunning: Boolean = false,
) : ObservableValue {
    override val value: Any?
        get() = valueState.value

    val valueState = ComposeUtils.stateOf(initialValue, StatePolicies.DEFAULT)

    /**
     * A supplied velocity goes through Vectors.copy. Without one, the initial value is converted
     * with toVector so the vector matches its shape, and reset() is then called on that vector.
     */
    var velocityVector: VectorValue = if (velocity != null) {
        Vectors.copy(velocity)
    } else {
        (typeConverter.toVector.invoke(initialValue) as VectorValue)
            .also {
                it.reset()
            }
    }

    var lastFrameTimeNanos = lastFrameTimeNanos

    var finishedTimeNanos: Long = finishedTimeNanos

    var isRunning: Boolean = isRunning

    override fun toString(): String = "AnimationState(value=${valueState.value}" +
            ", velocity=${typeConverter.fromVector.invoke(velocityVector)}" +
            ", isRunning=$isRunning" +
            ", lastFrameTimeNanos=$lastFrameTimeNanos" +
            ", finishedTimeNanos=$finishedTimeNanos)"
}
