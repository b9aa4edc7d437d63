/*
 * Holds a rider's name and phone number, read by Gson from the "name" and "phone_no" JSON keys;
 * either one may be null.
 */
package xyz.be.remote.model.entity.customer.current_status.last_engagement

import com.google.gson.annotations.SerializedName

data class Rider (
    @SerializedName(value="name") val name : String?,
    @SerializedName(value="phone_no") val phoneNo : String?
)
