/*
 * Observer that sets the legend bar's progress visibility from each boolean event.
 */
package unnamed

import xyz.be.common.utils.Event
import xyz.be.driver.ui.home.HomeFragment

class ProgressVisibilityObserver(private val fragment: HomeFragment) : (Event<Boolean>) -> Unit {
    override fun invoke(event: Event<Boolean>) {
        // No handled check is made here, so a repeated delivery of the same event applies again.
        fragment.uiBinding.vwLegendBar.setProgressVisibility(event.peekContent())
    }
}
