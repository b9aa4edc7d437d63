package xyz.be.driver.ui.endride.be_clean

import xyz.be.driver.ui.endride.SwitchToCashListener

class EndRideSwitchToCashListener(private val activity: EndRideBeCleanServiceActivity) : SwitchToCashListener {
    override fun onConfirmChangeToCash() {
        // Without a location the confirmation is silently dropped. The entered toll is passed.
        val loc = activity.locationProvider.lastLocation ?: return
        activity.endRideViewModel.confirmPaymentQRCodeToCash(loc, activity.tollFee)
    }
}
