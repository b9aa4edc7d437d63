/*
 * Shows the before-end dialog for three seconds, dismisses it, then clicks the power button if the
 * driver is online.
 */
package xyz.be.driver.ui.home

import kotlinx.coroutines.delay

class TripEndDispatchCoroutine(private val fragment: HomeFragment) {
    suspend fun run() {
        val beforeEndHomeDispatchTripDialog = BeforeEndHomeDispatchTripDialog.newInstance()
        beforeEndHomeDispatchTripDialog.show(fragment.childFragmentManager)
        // If the coroutine is cancelled during this wait, the dismissal and the power click are
        // both skipped.
        delay(3000)
        beforeEndHomeDispatchTripDialog.safeDismiss()
        if (fragment.userToggles.isDriverOnline){
            fragment.uiBinding.btnPower.performClick()
        }
    }
}
