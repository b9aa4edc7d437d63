/*
 * Traversal functions for a single Modifier element: each one applies the predicate or fold
 * operation exactly once to that element, because there is nothing else to visit. The forward
 * functions only delegate to these. combineWith hands the element and the other modifier to
 * ModifierCombiner.combine.
 */
package unnamed

import androidx.compose.ui.Modifier

/**
 * For one element, all and any give the same result, which is the predicate's answer for that
 * element.
 */
fun all(element: Modifier.Element, predicate: (Modifier.Element) -> Boolean): Boolean {
    return predicate(element)
}

fun any(element: Modifier.Element, predicate: (Modifier.Element) -> Boolean): Boolean {
    return predicate(element)
}

/**
 * Argument order differs: foldIn passes the accumulator first, while foldOut passes the element
 * first.
 */
fun <R> foldIn(element: Modifier.Element, initial: R, operation: (R, Modifier.Element) -> R): R {
    return operation(initial, element)
}

fun <R> foldOut(element: Modifier.Element, initial: R, operation: (Modifier.Element, R) -> R): R {
    return operation(element, initial)
}

fun forwardAll(element: Modifier.Element, predicate: (Modifier.Element) -> Boolean): Boolean {
    return all(element, predicate)
}

fun forwardAny(element: Modifier.Element, predicate: (Modifier.Element) -> Boolean): Boolean {
    return any(element, predicate)
}

fun <R> forwardFoldIn(element: Modifier.Element, initial: R, operation: (R, Modifier.Element) -> R): R {
    return foldIn(element, initial, operation)
}

fun <R> forwardFoldOut(element: Modifier.Element, initial: R, operation: (Modifier.Element, R) -> R): R {
    return foldOut(element, initial, operation)
}

fun combineWith(element: Modifier.Element, other: Modifier): Modifier {
    return ModifierCombiner.combine(element, other)
}
