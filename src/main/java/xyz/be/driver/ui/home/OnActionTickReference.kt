/*
 * Function object that forwards each tick value to HomeFragment.onActionTick.
 */
package xyz.be.driver.ui.home

class OnActionTickReference(private val homeFragment: HomeFragment) : Function1<Int, Unit> {
    override fun invoke(tick: Int) {
        homeFragment.onActionTick(tick)
    }
}
