/*
 * Standalone helpers: a fixed 1..15 index table with a prefix copier, string concatenation
 * helpers, a canvas restore, and two int checks that throw on 0.
 */
package unnamed

import android.graphics.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@JvmField
public val indices: IntArray = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15)

// Applies the height and then opens a replaceable group with the given key.
public fun Float.heightModifier(modifier: Modifier, composer: Composer, groupKey: Int): Modifier {
    val sized = modifier.height((this.dp))
    // The group is left open, so the caller must close it with a matching endReplaceableGroup on
    // the same composer.
    composer.startReplaceableGroup(groupKey)
    return sized
}

public fun StringBuilder.joinParts(part1: String, part2: String, part3: String, part4: String): String {
    append(part1)
    append(part2)
    append(part3)
    append(part4)
    return toString()
}

/**
 * Returns the builder rather than a String, so the caller can keep appending, for example through
 * joinParts.
 */
public fun concatPair(first: String, second: String): StringBuilder {
    val sb = java.lang.StringBuilder()
    sb.append(first)
    return sb.append(second)
}

public fun Canvas.restoreCanvasTo(saveCount: Int): Unit = restoreToCount(saveCount)

/**
 * A kind of 0 throws NullPointerException instead of being compared. Any other value is compared
 * with expected.
 */
public fun matchesKind(kind: Int, expected: Int): Boolean {
    return (when (kind) {
        0 -> throw NullPointerException()
        else -> kind
    }) == expected
}

/**
 * Zero throws NullPointerException. Any other index gives index minus one, so 5 gives 4.
 */
public fun decrementIndex(index: Int): Int {
    return (when (index) {
        0 -> throw NullPointerException()
        else -> index
    }) - 1
}

/**
 * Copies the first length entries of indices, so length 3 gives [1, 2, 3]. A length above 15 makes
 * arraycopy throw IndexOutOfBoundsException.
 */
public fun copyIndices(length: Int): IntArray {
    val result = IntArray(length)
    System.arraycopy(indices, 0, result, 0, length)
    return result
}
