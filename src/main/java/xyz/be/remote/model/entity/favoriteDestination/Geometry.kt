/*
 * Location wrapper: the JSON key must be "location" to deserialize.
 */
package xyz.be.remote.model.entity.favoriteDestination

data class Geometry(
    val location: Location
)
