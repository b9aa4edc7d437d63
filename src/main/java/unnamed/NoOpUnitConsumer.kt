/*
 * A shared (Unit) -> Unit that ignores its argument and does nothing.
 */
package unnamed

val NoOpUnitConsumer: (Unit) -> Unit = {}
