/*
 * One surge band with nullable bounds, plus color and opacity as strings.
 */
package xyz.be.model

data class SurgeRange (
    val lower : Double?, val upper : Double?, val color : String?, val opacity : String?
)
