/*
 * Forwards each tick to MainActivity.onActionTick, passing the held receiver cast to MainActivity.
 */
package xyz.be.driver.ui

internal class ActionTickReference(private val receiver: Any?) : (Int) -> Unit {
    override fun invoke(tick: Int) {
        MainActivity.onActionTick(receiver as MainActivity, tick)
    }
}
