package xyz.be.dispatch_delivery_multiple.in_ride

import kotlinx.coroutines.delay
import xyz.be.model.CustomerInformation

// Waits a second before showing the photo tutorial.
internal suspend fun DispatchDelivery4hFragment.TutorialPhotoDelay(info: CustomerInformation) {
    // Cancelling the coroutine during this pause skips showing the tutorial.
    delay(1000)
    showTutorialPhoto(info)
}
