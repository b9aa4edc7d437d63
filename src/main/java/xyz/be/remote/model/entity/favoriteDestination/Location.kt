/*
 * Coordinate pair, read from the JSON keys "lat" and "lng".
 */
package xyz.be.remote.model.entity.favoriteDestination

data class Location(
    val lat: Double,
    val lng: Double
)
