/*
 * Gson data class that describes the driver's client by its locale, device type and numeric app
 * version.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * Does not extend BeClientRequest, and all three fields are non-null.
 */
data class DriverClientInfoModel(@SerializedName("locale")
                                 val locale: String,
                                 @SerializedName("device_type")
                                 val deviceType: String,
                                 @SerializedName("app_version")
                                 val appVersion: Int)
