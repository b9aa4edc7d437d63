/*
 * Wraps the restaurant payload found under the JSON key data.
 */
package xyz.be.remote.model.entity.food

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.BaseEntity

data class RestaurantDataEntity(
    @SerializedName("data") val data: RestaurantEntity
) : BaseEntity()
