/*
 * Gives a page URL together with one cookie's name, value and expiry, all kept as the raw strings
 * Gson reads.
 */
package xyz.be.remote.model.entity.contract

import com.google.gson.annotations.SerializedName

data class Webview(
    @SerializedName("url")
    val url: String?,
    @SerializedName("cookie_name")
    val cookieName: String?,
    @SerializedName("cookie_value")
    val cookieValue: String?,
    @SerializedName("expire_time")
    val expireTime: String?
)
