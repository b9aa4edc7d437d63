package unnamed

import xyz.be.driver.ui.dispatch.delivery.TripDeliverySingleInTripFragment

class OnUserActionRef(
    private val fragment: TripDeliverySingleInTripFragment,
): () -> Unit {

    /**
     * Forwards each invocation to onUserAction on the captured fragment.
     */
    override fun invoke() {
        fragment.onUserAction()
    }
}
