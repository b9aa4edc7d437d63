/*
 * Shared singleton callback with no effect, usable wherever a no-argument action is required.
 */
package unnamed

object NoopLambda : () -> Unit {
	override fun invoke() {}
}
