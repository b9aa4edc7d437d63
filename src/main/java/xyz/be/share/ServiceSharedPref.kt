/*
 * Declares saved location-service state: ride and ongoing indices, the last log id, interval and
 * period settings for the normal, pickup and in-ride phases, and several timestamps.
 */
package xyz.be.share

interface ServiceSharedPref {
    var indexInRide: Long

    var indexOnGoing: Long

    var lastLogId: Int

    var normalUpdateInterval: Long

    var pickupUpdateInterval: Long

    var inRideUpdateInterval: Long

    var normalUpdatePeriod: Int

    var pickupUpdatePeriod: Int

    var inRideUpdatePeriod: Int

    var broadCastGcmHeartbeat: Long

    var lastLocationTime: Long

    var startedTime: Long

    var arrivedTime: Long
}
