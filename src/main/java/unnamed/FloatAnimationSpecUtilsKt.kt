/*
 * Helpers over a FloatAnimationSpec. getVelocityFromDuration asks the spec for its duration from
 * the given start, target and velocity, then for the velocity at that time, which is the velocity
 * at the animation's end; getVelocityOf forwards to it. The other three build vectorized specs.
 * They either wrap the spec in VectorizedFloatAnimationSpec or call the spec's vectorize with the
 * converter.
 */
@file:JvmName("FloatAnimationSpecUtilsKt")

package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.animation.core.VectorizedFloatAnimationSpec

fun getVelocityFromDuration(
    spec: FloatAnimationSpec,
    initialValue: Float,
    targetValue: Float,
    initialVelocity: Float,
): Float =
    spec.getVelocityFromNanos(
        spec.getDurationNanos(initialValue, targetValue, initialVelocity),
        initialValue,
        targetValue,
        initialVelocity,
    )

fun <V : AnimationVector> toVectorizedFloatSpec(
    spec: FloatAnimationSpec,
    converter: TwoWayConverter<Float, V>,
): VectorizedFloatAnimationSpec<V> = VectorizedFloatAnimationSpec(spec)

fun <V : AnimationVector> vectorizeSpec(
    spec: FloatAnimationSpec,
    converter: TwoWayConverter<Float, V>,
): VectorizedAnimationSpec<V> = spec.vectorize(converter)

fun getVelocityOf(
    spec: FloatAnimationSpec,
    initialValue: Float,
    targetValue: Float,
    initialVelocity: Float,
): Float = getVelocityFromDuration(spec, initialValue, targetValue, initialVelocity)

fun <V : AnimationVector> vectorizeFloatSpec(
    spec: FloatAnimationSpec,
    converter: TwoWayConverter<Float, V>,
): VectorizedFloatAnimationSpec<V> = toVectorizedFloatSpec(spec, converter)
