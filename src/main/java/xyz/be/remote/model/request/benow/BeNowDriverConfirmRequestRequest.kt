/*
 * Request body naming the driver, customer and engagement, plus the driver's client info nested
 * under "client_info".
 */
package xyz.be.remote.model.request.benow

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.request.BeClientRequest

class BeNowDriverConfirmRequestRequest(@SerializedName("driver_id") val driverId: Int,
                                       @SerializedName("customer_id") val customerId: Int,
                                       @SerializedName("client_info") val clientInfo: DriverClientInfoRequest,
                                       @SerializedName("engagement_id") val engagementId: Int)
    : BeClientRequest() {

    /**
     * Reorders flat client values into DriverClientInfoRequest's locale, deviceType, appVersion
     * order; e.g. ("android", 42, "en") becomes DriverClientInfoRequest("en", "android", 42).
     */
    constructor(driverId: Int, customerId: Int, engagementId: Int,
                deviceType: String, appVersion: Int, locale: String)
            : this(driverId, customerId, DriverClientInfoRequest(locale, deviceType, appVersion), engagementId)
}
