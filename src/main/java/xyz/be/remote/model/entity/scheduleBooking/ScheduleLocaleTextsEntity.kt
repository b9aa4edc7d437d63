/*
 * Reuses CancelReasonsEntity to parse the reasons_when_driver_cancel list and its note, the same
 * keys that CancelReasonsDTO reads.
 */
package xyz.be.remote.model.entity.scheduleBooking

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.dto.CancelReasonsEntity

class ScheduleLocaleTextsEntity(
    @SerializedName("reasons_when_driver_cancel")
    val cancellationReasons: List<CancelReasonsEntity>?,
    @SerializedName("cancellation_note")
    val cancellationNote: String?
)
