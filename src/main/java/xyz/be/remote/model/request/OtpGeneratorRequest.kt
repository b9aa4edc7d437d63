/*
 * Sends the phone number with its country code, coordinates as strings, OS version, unique device
 * id and an integer rooted flag, all nullable.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class OtpGeneratorRequest(
    @SerializedName("country_code")
    val countryCode: String?,
    @SerializedName("device_rooted")
    val deviceRooted: Int?,
    @SerializedName("latitude")
    val latitude: String?,
    @SerializedName("longitude")
    val longitude: String?,
    @SerializedName("os_version")
    val osVersion: String?,
    @SerializedName("phone_no")
    val phoneNo: String?,
    @SerializedName("unique_device_id")
    val uniqueDeviceId: String?
) : BeClientRequest()
