/*
 * Heat maps plus an optional legend, timestamped on creation for expiry checks.
 */
package xyz.be.model

data class HeatMapDomain(
    val heatMaps: List<HeatMap>,
    val legendBarHeatMap: LegendBarHeatMap?
) {
    /**
     * Declared in the body, so equals ignores it and copy() takes a new timestamp.
     */
    private val createdAt = System.currentTimeMillis()

    fun isExpired(duration: Long) = System.currentTimeMillis() - createdAt >= duration
}
