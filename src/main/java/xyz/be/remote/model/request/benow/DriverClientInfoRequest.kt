/*
 * Client details nested inside BeNow requests; as a data class it gets value equality and copy().
 */
package xyz.be.remote.model.request.benow

import com.google.gson.annotations.SerializedName

data class DriverClientInfoRequest(@SerializedName("locale") val locale: String,
                                   @SerializedName("device_type") val deviceType: String,
                                   @SerializedName("app_version") val appVersion: Int)
