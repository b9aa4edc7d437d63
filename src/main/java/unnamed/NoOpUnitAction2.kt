package unnamed

// Action that does nothing.
class NoOpUnitAction : () -> Unit {
    override fun invoke() {
    }

    companion object {
        /**
         * There is one shared instance because the action holds no state for callers to keep
         * apart.
         */
        @JvmField
        val INSTANCE = NoOpUnitAction()
    }
}
