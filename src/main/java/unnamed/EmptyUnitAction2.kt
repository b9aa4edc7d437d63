/*
 * No-argument action that does nothing, with one shared instance for reuse.
 */
package unnamed

class EmptyUnitAction2 : () -> Unit {
    override fun invoke() {
        // No-op
    }

    companion object {
        val instance = EmptyUnitAction2()
    }
}
