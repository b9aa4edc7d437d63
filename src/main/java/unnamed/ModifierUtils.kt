package unnamed

import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier

/**
 * Combines this modifier with [other]; an empty [other] leaves this modifier as it is.
 */
fun Modifier.combineModifiers(other: Modifier): Modifier =
    this.combine(other)

/**
 * The identity check skips wrapping the empty Modifier, so m.combine(Modifier) returns m itself.
 */
fun Modifier.combine(other: Modifier): Modifier =
    if (other !== Modifier) CombinedModifier(this, other) else this
