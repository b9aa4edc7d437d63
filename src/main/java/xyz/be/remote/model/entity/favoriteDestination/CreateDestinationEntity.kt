/*
 * Wraps one required, non-null Destination that Moshi reads from the JSON key "destination".
 */
package xyz.be.remote.model.entity.favoriteDestination

import com.squareup.moshi.Json

import xyz.be.remote.model.entity.BaseEntity

data class CreateDestinationEntity(
    @field:Json(name = "destination")
    val destination: Destination
): BaseEntity()
