/*
 * Maps customer information to a dispatch token by choosing a single service type from its flags.
 */
package xyz.be.driver.ui.dispatch

import xyz.be.model.CustomerInformation

fun CustomerInformation.toDispatchToken(): TripDispatchToken {

    return TripDispatchToken(
        engagementId = this.engagementId,
        serviceType = when {
            // The branches are checked top to bottom, and nullable flags count only when they are
            // true. For example, isDelivery with isSmartLogistic true gives BE_DELIVERY_4H even if
            // isDeliveryMultiple is also set.
            isFoodDelivery == true -> TripServiceType.BE_FOOD
            isDelivery -> when {
                isSmartLogistic == true -> TripServiceType.BE_DELIVERY_4H
                isDeliveryMultiple -> TripServiceType.BE_DELIVERY_MULTIPLE
                else -> TripServiceType.BE_DELIVERY_SINGLE
            }
            isBeFar -> when {
                isRoundTripBeFar == true -> TripServiceType.BE_RIDE_FAR_ROUND
                else -> TripServiceType.BE_RIDE_FAR_FORTH
            }
            else -> TripServiceType.BE_RIDE
        },
    )
}
