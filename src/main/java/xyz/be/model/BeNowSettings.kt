/*
 * Immutable value pairing a city id and vehicle type with an enable flag.
 */
package xyz.be.model

data class BeNowSettings(
    val cityId:Int,
    val vehicleType:Int,
    val beNowEnable:Boolean
)
