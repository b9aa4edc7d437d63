/*
 * Carries the token, device, locale and login fields shared by request bodies, with Moshi mapping
 * each one to a snake_case JSON key. Subclasses fill these inherited fields by passing an existing
 * instance to the secondary constructor.
 */
package xyz.be.remote.model.request

import com.squareup.moshi.Json

/**
 * Locale defaults to "vi", app version to 0 and login type to 1; all other fields start as null.
 */
open class BaseRequest(
    @Json(name = "access_token")
    var accessToken: String? = null,
    @Json(name = "operator_token")
    var operatorToken: String? = null,
    @Json(name = "device_token")
    var deviceToken: String? = null,
    @Json(name = "locale")
    var locale: String? = "vi",
    @Json(name = "app_version")
    var appVersion: Int? = 0,
    @Json(name = "device_type")
    var deviceType: String? = null,
    @Json(name = "client_id")
    var clientId: String? = null,
    @Json(name = "login_type")
    var loginType:Int? = 1
) {
    /**
     * Copies all eight fields in primary-constructor order; swapping two String parameters there
     * would silently mix up their values.
     */
    constructor(baseRequest: BaseRequest):
            this(baseRequest.accessToken,
                baseRequest.operatorToken,
                baseRequest.deviceToken,
                baseRequest.locale,
                baseRequest.appVersion,
                baseRequest.deviceType,
                baseRequest.clientId,
                baseRequest.loginType)
}
