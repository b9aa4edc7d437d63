/*
 * Groups the nested blocks of a response so that Gson builds each child entity from its JSON
 * object and leaves absent blocks null.
 */
package xyz.be.remote.model.entity.customer.current_status

import com.google.gson.annotations.SerializedName

/**
 * The payment and confirmation_popup keys both parse into the PaymentEntity shape.
 */
data class Sections(
    @SerializedName(value = "convenience_charge") val convenienceCharge: Int?,
    @SerializedName(value = "payment") val payment: PaymentEntity?,
    @SerializedName(value = "confirmation_popup") val confirmationPopup: PaymentEntity?,
    @SerializedName(value = "earning") val earning: EarningEntity?,
    @SerializedName(value = "trip_note") val tripNote: TripNoteEntity?,
    @SerializedName(value = "header_note") val headerNote: HeaderNoteEntity?
)
