/*
 * Groups route entries under routes and serves as the direction field of DirectionEntity.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class DirectionItemEntity(
        @SerializedName("routes") val routes: List<DirectionRoutesEntity>?
)
