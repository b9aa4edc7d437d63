/*
 * Waits one second and then asks the fragment to show the photo tutorial. If the calling coroutine
 * is cancelled during the wait, the tutorial is not shown.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

import kotlinx.coroutines.delay
import xyz.be.model.CustomerInformation

suspend fun showTutorialPhotoAfterDelay(
    fragment: DispatchDeliveryMultipleFragment,
    customerInformation: CustomerInformation
) {
    delay(1000)
    fragment.showTutorialPhoto(customerInformation)
}
