package unnamed

import xyz.be.common.binding.setActive
import xyz.be.driver.ui.home.HomeFragment

// Mirrors the locate state on the locate button.
class LocateButtonBinder(val fragment: HomeFragment) : Function1<Boolean, Unit> {
    /**
     * Runs with each locate state; true marks the button active.
     */
    override fun invoke(active: Boolean) {
        fragment.uiBinding.btnLocate.setActive(active)
    }
}
