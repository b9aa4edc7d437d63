/*
 * Function0 that does nothing when invoked, usable as an empty Unit callback.
 */
package unnamed

object NoOpUnitAction : () -> kotlin.Unit {
  override operator fun invoke() {
  }
}
