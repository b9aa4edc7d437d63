/*
 * Carries the title and message Gson reads from a booking's multiple_time_slot_note field.
 */
package xyz.be.remote.model.entity.scheduleBooking

import com.google.gson.annotations.SerializedName

class ScheduledMultipleTimeSlotNoteEntity(

    @SerializedName("title")
    val title: String?,
    @SerializedName("message")
    val message: String?

)
