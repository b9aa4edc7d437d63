package xyz.be.driver.ui.endride.be_clean

import xyz.be.driver.ui.endride.SwitchToCashListener

class EndRideSwitchToCashListener(private val activity: EndRideBeCleanServiceActivity) : SwitchToCashListener {
    override fun onConfirmChangeToCash() {
        // Without a location the confirmation is silently dropped. The toll is passed as 0.0 here.
        val loc = activity.locationProvider.lastLocation ?: return
        activity.endRideViewModel.confirmPaymentQRCodeToCash(loc, 0.0)
    }
}
