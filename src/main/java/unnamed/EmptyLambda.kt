/*
 * No-op callback: invoking it does nothing and returns Unit.
 */
package unnamed

object EmptyLambda : () -> Unit {
    override fun invoke() {
    }
}
