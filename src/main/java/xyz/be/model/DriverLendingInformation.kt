/*
 * Plain holder of lending prompt fields; only registrationId can change after construction.
 */
package xyz.be.model

class DriverLendingInformation (
    val flag: String,
    val message: String,
    val title: String,
    val deeplink: String,
    public var registrationId: Int
)
