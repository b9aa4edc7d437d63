/*
 * Mutable holder for one round trip's state: the addresses and drop coordinates, planned and
 * actual waiting times, a step counter, each leg's ride time and distance, and leg times kept as
 * strings.
 */
package xyz.be.common.flutter.model

/**
 * Every property is a non-null constructor parameter with no default, so a caller must supply all
 * fifteen values. As a plain class rather than a data class, it compares by reference.
 */
class CustomerInfoRoundBeFar(var goingForthDropAddress: String, var goingBackPickupAddress: String,
                             var goingForthDropLatitude: Double, var goingForthDropLongitude: Double,
                             var waitingTime: Double,
                             var actualWaitingTime: Double,
                             var step: Int,
                             var goingForthRideTime: Double,
                             var goingBackRideTime: Double,
                             var goingForthRideDistance: Double,
                             var goingBackRideDistance: Double,
                             var goingForthEndTime: String,
                             var goingBackStartTime: String,
                             var pickupAddress: String,
                             var dropAddress: String)
