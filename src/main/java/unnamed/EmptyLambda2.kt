/*
 * Singleton no-argument callback whose invocation has no effect and returns Unit.
 */
package unnamed

object EmptyLambda2 : () -> Unit {
	override fun invoke() {}
}
