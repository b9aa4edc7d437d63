/*
 * Two-argument function that packs its arguments, nulls included, into a Pair in order.
 */
package unnamed

object ToPairFunction : (Any?, Any?) -> Any? {
    override fun invoke(t: Any?, u: Any?): Any? {
        return t to u
    }
}
