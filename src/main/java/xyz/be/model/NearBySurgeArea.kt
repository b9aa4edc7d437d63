/*
 * Holds a nearby surge area's title, message, surge multiplier and whether it is inside the area.
 */
package xyz.be.model

data class NearBySurgeArea(
    val customFlag: Int,
    val title: String,
    val message: String,
    val inArea: Boolean,
    val surge: Double
) {
    /**
     * True only when customFlag equals CustomFlagArea.AvailableSurgeArea's value; surge is not
     * consulted.
     */
    val highSurgeArea: Boolean
        get() = customFlag == CustomFlagArea.AvailableSurgeArea.value
}
