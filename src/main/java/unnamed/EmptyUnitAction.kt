/*
 * Function0 that does nothing, for callers that need a Unit callback with no effect.
 */
package unnamed

object EmptyUnitAction : Function0<kotlin.Unit> {
  override operator fun invoke() {
  }
}
