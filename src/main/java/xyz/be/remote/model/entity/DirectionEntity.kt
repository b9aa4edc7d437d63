/*
 * Accepts routes in two places, at the top level and inside direction; Gson fills whichever one
 * the JSON carries.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class DirectionEntity(
        @SerializedName("direction") val direction: DirectionItemEntity?,
        @SerializedName("routes") val routes: List<DirectionRoutesEntity>?
) : BaseEntity()
