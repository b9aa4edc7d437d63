package xyz.be.dispatch_delivery_multiple.in_ride

import kotlinx.coroutines.delay
import xyz.be.model.CustomerInformation
import xyz.be.model.Data

// Waits a second, then shows the delivery tutorial only when the parent ride need not be ended.
internal suspend fun DispatchDelivery4hFragment.TutorialDeliveryDelay(info: CustomerInformation) {
    delay(1000)
    // Null customer data or a null flag also skips the tutorial.
    if (Data.customerData?.parentEndRideRequired == false)
        showTutorialDelivery(info)
}
