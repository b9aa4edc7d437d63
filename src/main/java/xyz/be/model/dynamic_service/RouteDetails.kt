/*
 * Plain holder of route totals, plus a stackable flag and its message.
 */
package xyz.be.model.dynamic_service

class RouteDetails
(
    val totalSubTrips: Int,
    val totalCodAmount: Double,
    val totalRideDistance: Double,
    val totalRideTime: Double,
    val stackable: Boolean,
    val stackableMessage: String
)
