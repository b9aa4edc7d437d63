/*
 * Nests a CurrentLocationEntity under the JSON key booking_location, so the coordinates sit one
 * level down.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

class CustomerLocationEntity(
        @SerializedName("booking_location") var bookingLocation: CurrentLocationEntity?): BaseEntity() {
}
