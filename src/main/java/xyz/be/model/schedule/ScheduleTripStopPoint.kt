/*
 * Holds one trip stop's address fields, its coordinates as strings, and its distance and duration
 * as doubles.
 */
package xyz.be.model.schedule

data class ScheduleTripStopPoint(
        var locationAddress : String,
        var latitude : String,
        var longitude : String,
        var addressLabel : String,
        var addressName : String,
        var distance : Double,
        var duration : Double
)
