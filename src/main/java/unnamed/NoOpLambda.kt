package unnamed

/**
 * Stands in where a callback is required but no action is wanted.
 */
object NoOpLambda : () -> Unit {
    override fun invoke() {
        // nothing to do here
    }
}
