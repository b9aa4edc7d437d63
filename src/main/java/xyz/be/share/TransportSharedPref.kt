/*
 * Declares transport state: changed pickup/destination engagements and last drop-off coordinates.
 */
package xyz.be.share

interface TransportSharedPref {

    var engagementIdChangePickUp: String?

    var engagementIdChangeDestination: Int

    var lastLatDrop: Double?

    var lastLngDrop: Double?
}
