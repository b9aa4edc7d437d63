/*
 * Carries the JSON reply to toggling a favourite destination: the optional destination plus counts
 * of successful and remaining home dispatch trips, alongside what BaseEntity adds.
 */
package xyz.be.remote.model.entity.favoriteDestination

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.BaseEntity

data class ToggleDestinationEntity(

    @SerializedName(value = "destination")
    val destination: FavorDestinationDTO? = null,

    @SerializedName(value = "successful_home_dispatch_trips")
    val successfulTrip: Int,

    @SerializedName(value = "remaining_home_dispatch_trips")
    val remainingTrip: Int

): BaseEntity()
