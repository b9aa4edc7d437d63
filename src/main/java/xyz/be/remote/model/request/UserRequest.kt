/*
 * Gson request body carrying the user's position plus optional device and installed-app fields,
 * each mapped to its JSON key by @SerializedName.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * Coordinates are strings, not numbers, so the caller controls their formatting; the optional
 * fields are mutable vars left null until a caller sets them after construction, and flags such as
 * device_rooted are strings too.
 */
class UserRequest(@SerializedName("latitude") val latitude: String,
                               @SerializedName("longitude") val longitude: String,
                               @SerializedName("device_rooted") var deviceRooted: String? = null,
                               @SerializedName("unique_device_id") var uniqueDeviceId: String? = null,
                               @SerializedName("is_access_token_new") var isAccessTokenNew: String? = null,
                               @SerializedName("appsflyer_id") var appsflyerId: String? = null,
                               @SerializedName("telerickshaw_installed") var telerickshawInstalled: String? = null,
                               @SerializedName("auto_n_cab_installed") var autoNCabInstalled: String? = null,
                               @SerializedName("imei") var imei: String? = null,
                               @SerializedName("uber_installed") var uberInstalled: String? = null,
                               @SerializedName("ola_installed") var olaInstalled: String? = null)
    : BeClientRequest()
