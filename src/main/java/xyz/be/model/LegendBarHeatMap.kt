/*
 * Wraps a list of SurgeRange values, and the list itself may be null.
 */
package xyz.be.model

data class LegendBarHeatMap(val surgeRange: List<SurgeRange>?)
