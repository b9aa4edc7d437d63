/*
 * Shared no-argument callback, exposed as INSTANCE, that returns null.
 */
package unnamed

class NullResultLambda : Function0<Any?> {
    override operator fun invoke(): Any? = null

    companion object {
        @JvmField
        val INSTANCE = NullResultLambda()
    }
}
