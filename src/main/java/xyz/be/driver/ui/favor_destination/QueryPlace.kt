/*
 * One place result: id, name and address, each defaulting to empty.
 */
package xyz.be.driver.ui.favor_destination

data class QueryPlace(
  val placeId: String = "",
  val name: String = "",
  val address: String = ""
)
