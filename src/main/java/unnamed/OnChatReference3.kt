/*
 * No-argument callback that calls the held transport fragment's onChat on every invocation.
 */
package unnamed

import xyz.be.driver.ui.dispatch.transport.TripTransportInTripFragment

class OnChatReference3(
    private val fragment: TripTransportInTripFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.onChat()
    }
}
