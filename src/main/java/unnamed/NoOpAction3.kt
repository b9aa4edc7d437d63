/*
 * A function value that does nothing, shared through one static INSTANCE.
 */
package unnamed

class NoOpAction3 :  () -> Unit{
    override fun invoke() {
        // NO OP
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpAction3()
    }
}
