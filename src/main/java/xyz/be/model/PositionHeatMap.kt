/*
 * Holds one latitude and longitude pair, compared by value as a data class.
 */
package xyz.be.model

data class PositionHeatMap(
        val latitude: Double,
        val longitude: Double,

)
