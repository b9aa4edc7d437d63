/*
 * Small helpers for unsigned addition, string building with a preset capacity, and Compose group
 * starts that check a parameter first.
 */
package unnamed

import androidx.compose.animation.core.Transition
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Intrinsics

fun addToUInt(value: UInt, amount: Int): UInt {
    // The Int is converted by its bit pattern, so negative amounts wrap around. For example, 5u
    // plus -1 gives 4u.
    return value + amount.toUInt()
}

/**
 * An index outside the array throws before the function runs.
 */
fun <R> invokeWithElement(array: UIntArray, index: Int, function: (UInt) -> R): R {
    return function(array[index])
}

/**
 * Capacity is only a starting size for the builder. For example, prefix "id=" and 7 give "id=7".
 */
fun joinWithInt(capacity: Int, prefix: String, value: Int): String {
    return StringBuilder(capacity).append(prefix).append(value).toString()
}

/**
 * For example, "(", 3, ",", 4 give "(3,4". The builder grows past capacity when needed.
 */
fun joinWithTwoInts(capacity: Int, prefix: String, first: Int, separator: String, second: Int): String {
    return StringBuilder(capacity).append(prefix).append(first).append(separator).append(second).toString()
}

/**
 * The builder is changed in place, and its whole text is returned.
 */
fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
    builder.append(view.exceptionLabel())
    return builder.toString()
}

fun appendClassName(type: Class<*>, builder: StringBuilder, suffix: String) {
    builder.append(type.name)
    builder.append(suffix)
}

// Checks the argument under the given parameter name, then opens a replaceable group.
fun startSegmentGroup(segment: Transition.Segment<*>?, parameterName: String, composer: Composer, key: Int): Boolean {
    // A null segment throws here, with parameterName in the message, before any group is opened.
    Intrinsics.checkNotNullParameter(segment, parameterName)
    composer.startReplaceableGroup(key)
    // The result tells whether composition tracing is on. The caller must end the group opened
    // above.
    return isTraceInProgress()
}

// Checks the argument under the given parameter name, then opens a replaceable group.
fun startInsetsGroup(companion: WindowInsets.Companion?, parameterName: String, composer: Composer, key: Int): Boolean {
    // Same steps as startSegmentGroup, applied to the WindowInsets companion argument.
    Intrinsics.checkNotNullParameter(companion, parameterName)
    composer.startReplaceableGroup(key)
    return isTraceInProgress()
}
