/*
 * Request bodies for listing, adding and removing the driver's emergency contacts. Each extends
 * BeClientRequest and carries its fields under the snake_case JSON keys shown.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * The driver's emergency contacts are fetched at the driver's position.
 */
class FetchEmergencyContactsRequest(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double
) : BeClientRequest()

class AddEmergencyContactRequest(
    @SerializedName("name") val name: String,
    @SerializedName("phone_no") val phoneNo: String
) : BeClientRequest()

class RemoveEmergencyContactRequest(
    @SerializedName("contact_id") val contactId: String
) : BeClientRequest()
