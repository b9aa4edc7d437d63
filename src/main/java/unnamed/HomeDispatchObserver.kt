/*
 * Shows the home-dispatch request view on every emission, ignoring the value, null included.
 */
package unnamed

import xyz.be.driver.ui.home.HomeFragment

class HomeDispatchObserver(
    private val fragment: HomeFragment
) : Function1<Int?, Unit> {
    override fun invoke(value: Int?) {
        fragment.showRequestHomeDispatchView()
    }
}
