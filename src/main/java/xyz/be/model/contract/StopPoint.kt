/*
 * Holds a stop's address, its name and drop time, each as a nullable string.
 */
package xyz.be.model.contract

data class StopPoint (
    val location_address: String?,
    val address_name: String?,
    val drop_time: String?
)
