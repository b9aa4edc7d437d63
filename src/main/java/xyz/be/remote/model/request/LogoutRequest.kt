/*
 * Logout body in which every argument has a default, so LogoutRequest() sends is_access_token_new
 * as 1 and leaves the rest null.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class LogoutRequest(
    @SerializedName("is_access_token_new")
    val isAccessTokenNew: Int = 1,
    @SerializedName("is_deleted")
    val isDeleted: Int? = null,
    @SerializedName("reason")
    val reason: String? = null
) : BeClientRequest()
