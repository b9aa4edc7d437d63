/*
 * A throwable predicate that accepts every input, null included, shared through one instance.
 */
package unnamed

class AlwaysTrueLambda : (Throwable?) -> Boolean {
    override fun invoke(error: Throwable?) = true

    companion object {
        val instance = AlwaysTrueLambda()
    }
}
