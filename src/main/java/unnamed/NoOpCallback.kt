/*
 * A shared () -> Unit that does nothing, for callers needing a callback.
 */
package unnamed

val NoOpCallback: () -> Unit = { }
