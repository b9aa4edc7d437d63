/*
 * Login body that carries the one-time code together with the phone number, country, coordinates,
 * OS version and device id; every field is a nullable String.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * Unlike in OtpGeneratorRequest, device_rooted here is a String, as are the several _installed
 * flags, so the JSON carries all of them as string values.
 */
class OtpLoginRequest(
    @SerializedName("appsflyer_id") val appsflyerId: String?,
    @SerializedName("auto_n_cab_installed") val autoNCabInstalled: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("device_rooted") val deviceRooted: String?,
    @SerializedName("latitude") val latitude: String?,
    @SerializedName("login_otp") val loginOtp: String?,
    @SerializedName("longitude") val longitude: String?,
    @SerializedName("ola_installed") val olaInstalled: String?,
    @SerializedName("os_version") val osVersion: String?,
    @SerializedName("phone_no") val phoneNo: String?,
    @SerializedName("telerickshaw_installed") val telerickshawInstalled: String?,
    @SerializedName("uber_installed") val uberInstalled: String?,
    @SerializedName("unique_device_id") val uniqueDeviceId: String?
) : BeClientRequest()
