/*
 * Maps a group string to CAR or BIKE; find falls back to BIKE for null or unmatched values.
 */
package xyz.be.model

enum class VehicleGroup(val value: String) {
    CAR("car"), BIKE("bike");

    companion object {
        fun find(value : String?) : VehicleGroup = values().find { it.value == value } ?: BIKE
    }

}
