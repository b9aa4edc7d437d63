/*
 * Carries home-dispatch state; defaults are enabled, zero trip counts and limit, and empty
 * destination lists.
 */
package xyz.be.model

data class FavorDispatchEntity(
    val homeDispatchEnable: Boolean = true,
    val maxPerDriver: Int = 0,
    val successfulTrip: Int = 0,
    val remainingTrip: Int = 0,
    val activeDestinations: List<Destination> = listOf(),
    val registeredDestinations: List<Destination> = listOf()
)
