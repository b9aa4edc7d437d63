/*
 * Carries the reasons a driver can choose after a failed delivery, plus an optional note. Kotlin
 * callers may leave out the note, which then defaults to null.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class DriverActionEntity(
        @SerializedName("reasons_when_driver_failed_delivery") val reasons: List<FailDeliveryReasonsEntity>?,
        @SerializedName("delivery_failed_note") val deliveryFailedNote: String? = null
) : BaseEntity()
