/*
 * Enumerates two purposes, each paired with a fixed lowercase string value.
 */
package xyz.be.model

enum class DirectionPurpose(val value: String) {
    DRAW("draw"),
    FARE("fare")
}
