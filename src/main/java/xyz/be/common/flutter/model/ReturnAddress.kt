/*
 * Pairs a required name with an optional address that defaults to empty.
 */
package xyz.be.common.flutter.model

data class ReturnAddress(
  val name: String,
  val address: String = ""
)
