/*
 * Immutable tip record keyed by an integer id, with tittle and content strings.
 */
package xyz.be.model

data class Tip(
    val id : Int,
    val tittle : String,
    val content : String
)
