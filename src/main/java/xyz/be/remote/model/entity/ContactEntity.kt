/*
 * Gson model for one emergency contact as listed in ContactListEntity; its fields are mutable
 * vars, so they can be changed after parsing.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * requestedOn stays the raw string from JSON and verificationStatus the raw integer; neither is
 * parsed or mapped here.
 */
class ContactEntity(
    @SerializedName("id") var id: Int?,
    @SerializedName("user_id") var userId: Int?,
    @SerializedName("phone_no") var phoneNo: String?,
    @SerializedName("country_code") var countryCode: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("email") var email: String?,
    @SerializedName("requested_on") var requestedOn: String?,
    @SerializedName("verification_status") var verificationStatus: Int?
)
