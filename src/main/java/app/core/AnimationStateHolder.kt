/*
 * Bundles one animation run: the value in an observable state with the default policy, the
 * velocity passed through Vectors.copy, the starting frame time, the initial value, the duration
 * and the spec object. runningState starts true, and finishedTimeNanos starts at Long.MIN_VALUE.
 */
package app.core

import functions.NullaryAction
import state.ComposeUtils
import state.StatePolicies

class AnimationStateHolder(
    value: Any?,
    converter: PagerHolder,
    velocity: VectorValue,
    frameTimeNanos: Long,
    initial: Any?,
    duration: Long,
    action: NullaryAction) {
    val typeConverter = converter
    val valueState = ComposeUtils.stateOf(value, StatePolicies.DEFAULT)
    var velocityVector = Vectors.copy(velocity)
    var lastFrameTimeNanos = frameTimeNanos
    var finishedTimeNanos: Long = Long.MIN_VALUE
    val initialValue: Any? = initial
    val durationNanos: Long = duration
    val animationSpec = action as kotlin.jvm.internal.n
    val runningState = ComposeUtils.stateOf(true, StatePolicies.DEFAULT)
}
