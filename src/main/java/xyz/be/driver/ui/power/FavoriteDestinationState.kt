/*
 * Groups favorite-destination flags, a used-trip string and the destination list into one
 * immutable value.
 */
package xyz.be.driver.ui.power

import xyz.be.model.Destination

data class FavoriteDestinationState constructor(
    val isEnableHomeDispatch: Boolean,
    val isOn: Boolean,
    val isEnable: Boolean,
    val usedTrip: String,
    val list: List<Destination>
)
