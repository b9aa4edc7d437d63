/*
 * Extension helpers on duration-based vectorized animation specs: total duration in nanoseconds, a
 * value lookup and an infinity check. durationNanosOf forwards to computeDurationNanos. valueAt
 * and isInfiniteSpec are called as top-level functions that take the spec itself.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec

/**
 * The three vectors are ignored and the delay is added before converting, so a 300 ms duration
 * with a 50 ms delay gives 350,000,000 ns.
 */
public fun <V : AnimationVector> VectorizedDurationBasedAnimationSpec<V>.computeDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long = (durationMillis + delayMillis) * 1000000L

public fun <V : AnimationVector> VectorizedDurationBasedAnimationSpec<V>.durationNanosOf(initialValue: V, targetValue: V, initialVelocity: V): Long = computeDurationNanos(initialValue, targetValue, initialVelocity)

public fun <V : AnimationVector> VectorizedDurationBasedAnimationSpec<V>.vectorAtTime(initialValue: V, targetValue: V, initialVelocity: V): V = valueAt(this, initialValue, targetValue, initialVelocity)

public fun <V : AnimationVector> VectorizedDurationBasedAnimationSpec<V>.isInfinite(): Boolean = isInfiniteSpec(this)
