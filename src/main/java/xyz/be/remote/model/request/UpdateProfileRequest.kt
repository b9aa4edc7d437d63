/*
 * All four profile fields are optional vars that default to null. A caller can set only the
 * changed values, and with Gson's default settings the nulls are not sent.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class UpdateProfileRequest(
    @field:SerializedName("updated_user_name")
    var name: String? = null,
    @field:SerializedName("updated_user_email")
    var email: String? = null,
    @field:SerializedName("updated_phone_no")
    var phoneNo: String? = null,
    @field:SerializedName("updated_country_code")
    var countryCode: String? = null
) : BeClientRequest()
