/*
 * A suspending identity function: it returns whatever value it receives, unchanged, including
 * null.
 */
package unnamed

object SuspendValueContinuation : suspend (Any?) -> Any? {
  override suspend fun invoke(value: Any?): Any? = value
}
