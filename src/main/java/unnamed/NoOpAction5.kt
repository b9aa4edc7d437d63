package unnamed

/**
 * Singleton for the common no-op lambda.
 */
object NoOpAction5 : () -> Unit {
    /**
     * Deliberately empty, for places that require an action but need none.
     */
    override fun invoke() {}
}
