/*
 * Suspending predicate that accepts every throwable, returning true whatever the cause.
 */
package unnamed

class ReturnTrueSuspendLambda : suspend (Throwable) -> Boolean {
    override suspend fun invoke(cause: Throwable): Boolean = true
}
