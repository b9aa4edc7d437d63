/*
 * Trip categories; create maps each one to its own dispatch fragment subclass.
 */
package xyz.be.driver.ui.dispatch

enum class TripServiceType {
    BE_RIDE,
    BE_FOOD,
    BE_DELIVERY_SINGLE,
    BE_DELIVERY_MULTIPLE,
    BE_DELIVERY_4H,
    BE_RIDE_FAR_FORTH,
    BE_RIDE_FAR_ROUND
}
