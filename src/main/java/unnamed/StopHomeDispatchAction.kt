/*
 * Action that asks the favourite-destination view model to stop home dispatch.
 */
package unnamed

import xyz.be.driver.ui.home.HomeFragment

class StopHomeDispatchAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.favorDestinationViewModel.stopHomeDispatch()
    }
}
