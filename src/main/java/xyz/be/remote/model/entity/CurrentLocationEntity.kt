/*
 * Carries a customer's current latitude and longitude as mutable, nullable doubles that Gson maps
 * by the snake_case keys.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

class CurrentLocationEntity(
        @SerializedName("customer_current_latitude")  var customerCurrentLatitude: Double?,
        @SerializedName("customer_current_longitude") var customerCurrentLongitude: Double?): BaseEntity() {
}
