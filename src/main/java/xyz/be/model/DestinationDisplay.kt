/*
 * Nullable name, address, place id and coordinates for displaying one place.
 */
package xyz.be.model

data class DestinationDisplay(
    val flag: Int? = null,
    var name: String? = null,
    var address: String? = null,
    var placeId: String? = null,
    var lat: Double? = null,
    var lng: Double? = null,
)
