package unnamed

import xyz.be.driver.ui.dispatch.delivery_smart_logistic.TripDeliverySmartLogisticInTripFragment

/**
 * Boolean callback that returns whether the smart-logistic in-trip fragment currently allows
 * taking pickup photos.
 */
class SmartLogisticTakePhotoCheckRef(private val fragment: TripDeliverySmartLogisticInTripFragment) :
    () -> Boolean {

    override fun invoke(): Boolean {
        return fragment.canTakePickupPhotos()
    }
}
