/*
 * Gson model that maps contact JSON keys such as phone_no and is_book_for_other onto nullable
 * properties.
 */
package xyz.be.remote.model.entity.share_service

import com.google.gson.annotations.SerializedName

/**
 * Since bookerDetails is this same class, nesting goes as deep as the JSON does; absent Boolean
 * flags read as null, not false.
 */
data class ContactDetailsEntity(

    @SerializedName("icon")
    val icon: String?,

    @SerializedName("label")
    val label: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("phone_no")
    val phoneNo: String?,

    @SerializedName("rating")
    val rating: Double?,

    @SerializedName("is_book_for_other")
    val isBookForOther: Boolean?,

    @SerializedName("is_international_phone")
    val isInternationalPhone: Boolean?,

    @SerializedName("free_call_available")
    val freeCallAvailable: Boolean?,

    @SerializedName("chat_available")
    val chatAvailable: Boolean?,

    @SerializedName("booker_details")
    val bookerDetails: ContactDetailsEntity?,
)
