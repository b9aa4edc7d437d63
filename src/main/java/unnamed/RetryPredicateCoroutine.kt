package unnamed

class RetryPredicateCoroutine(
    private val limit: Long,
    private val predicate: suspend Throwable.() -> Boolean,
) {
    var count: Long = 0
    lateinit var cause: Throwable
    /**
     * cause must be assigned first; count is only read here, so the caller advances it.
     */
    suspend fun shouldRetry(): Boolean {
        // Check if maximum retry count has been reached
        if (count >= limit)
            return false

        // Apply predicate function to determine if a retry should happen based on the provided 'cause'.
        return predicate(cause)
    }
}
