/*
 * Engagement id and service type used to select and set up a dispatch fragment.
 */
package xyz.be.driver.ui.dispatch

class TripDispatchToken(
    val engagementId: Int,
    val serviceType: TripServiceType
) {

}
