/*
 * A place's name, address and coordinates, with empty and zero defaults.
 */
package xyz.be.driver.ui.favor_destination

data class QueryPlaceDetail(
  val name: String = "",
  val address: String = "",
  val latitude: Double = 0.0,
  val longitude: Double = 0.0
)
