/*
 * Plain value holder for a saved destination, with every field defaulted.
 */
package xyz.be.driver.ui.favor_destination

data class FavorDestination(
    val id: Int = 0,
    val type: String = "",
    val address: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
)
