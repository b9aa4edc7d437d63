/*
 * Customer's current latitude and longitude, with an optional message that defaults to null.
 */
package xyz.be.model

data class CustomerLocation(
    val customerCurrentLatitude: Double,
    val customerCurrentLongitude: Double,
    val message: String? = null
)
