/*
 * Singleton callback whose invocation does nothing, usable wherever a no-argument handler is
 * required.
 */
package unnamed

object NoOpAction2 : () -> Unit {
  override fun invoke() {
    /* No-op */
  }
}
