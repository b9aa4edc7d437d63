package unnamed

// Callback that does nothing.
object NoOpFunction0 : Function0<Unit> {
    /**
     * Invoking has no effect.
     */
    override fun invoke() {}
}
