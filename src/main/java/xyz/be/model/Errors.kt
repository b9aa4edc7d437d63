/*
 * Pairs an error message with a flag that defaults to 0.
 */
package xyz.be.model

data class Errors(
  val flag: Int = 0,
  val message: String,
)
