/*
 * Integer codes for trip kinds, numbered 0 through 7; each const val is inlined wherever it is
 * used.
 */
package xyz.be.model

object TripType {

  const val TRANS = 0

  const val PAD = 1

  const val BE_NOW = 2

  const val BE_FAR = 3

  const val CITY_TOUR = 4

  const val TRANS_MULTI_DESTINATION = 5

  const val PAD_MULTI_DESTINATION = 6

  const val FOOD = 7
}
