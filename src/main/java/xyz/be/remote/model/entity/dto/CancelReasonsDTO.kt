/*
 * Carries two lists of cancellation reasons, one as plain strings and one as CancelReasonsEntity
 * objects, plus a note, all nullable.
 */
package xyz.be.remote.model.entity.dto

import com.google.gson.annotations.SerializedName

class CancelReasonsDTO(
    @SerializedName("flag")
    val flag: Int?,
    @SerializedName("cancellation_reasons")
    val reasons: List<String>?,
    @SerializedName("reasons_when_driver_cancel")
    val newCancelReasons : List<CancelReasonsEntity>?,
    @SerializedName("cancellation_note")
    val cancellationNote: String?
)
