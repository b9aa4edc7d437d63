/*
 * Gson-mapped response that carries cancellation reasons in two forms: a plain string list and
 * structured entries with photo rules.
 */
package xyz.be.remote.dto

import com.google.gson.annotations.SerializedName

class CancelReasonsDTO(
    @SerializedName("flag") val flag: Int?,
    @SerializedName("cancellation_reasons") val reasons: List<String>?,
    @SerializedName("reasons_when_driver_cancel") val newCancelReasons: List<CancelReasonsEntity>?,
    @SerializedName("cancellation_note") val cancellationNote: String?
)
