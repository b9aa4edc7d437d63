/*
 * Error handler that drops any throwable, including null, and always returns null.
 */
package unnamed

internal object IgnoreErrorLambda : (Throwable?) -> Any? {
    override fun invoke(error: Throwable?): Any? {
        return null
    }
}
