package unnamed

import xyz.be.driver.ui.dispatch.far_forth.TripFarForthInTripFragment

// Synthetic lambda class: () -> Unit wrapper for TripFarForthInTripFragment::onUserAction()
class FarForthUserActionRef(
    private val fragment: TripFarForthInTripFragment,
) : () -> Unit {
    override fun invoke() {
        // Takes no arguments; the target fragment is fixed when this is constructed.
        fragment.onUserAction()
    }
}
