/*
 * Heat map layers as lists of position lists, with nullable fill and stroke colors.
 */
package xyz.be.model

data class HeatMap(
    val locations: List<List<PositionHeatMap>>,
    val fillColor: Int?,
    val strokeColor: Int?,
    val title: String? = null
)
