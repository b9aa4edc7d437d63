/*
 * Names four trip-detail states: available on the marketplace, accepted, or cancelled by the
 * customer or the driver.
 */
package xyz.be.model.schedule

enum class ScheduleTripDetailStatus {
    AvailableOnMarketPlace,
    Accepted,
    CancelledByCustomer,
    CancelledByDriver
}
