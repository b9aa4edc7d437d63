/*
 * Models a user-status request body whose five nullable fields Moshi writes under snake_case keys.
 * Unlike BaseRequest, loginType here is a String and no field has a default.
 */
package xyz.be.remote.model.request

import com.squareup.moshi.Json

data class CurrentUserStatusRequest(
    @Json(name = "access_token")
    val accessToken: String?,
    @Json(name = "device_type")
    val deviceType: String?,
    @Json(name = "locale")
    val locale: String?,
    @Json(name = "login_type")
    val loginType: String?,
    @Json(name = "operator_token")
    val operatorToken: String?
)
{
    /**
     * Lists the five fields in constructor order.
     */
    override fun toString(): String = "CurrentUserStatusRequest(accessToken=${this.accessToken}, deviceType=${this.deviceType}, locale=${this.locale}, loginType=${this.loginType}, operatorToken=${this.operatorToken})"
}
