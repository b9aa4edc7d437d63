/*
 * Gson request body pairing client info with an optional list of tip read statuses.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class UpdateTipRequest(@SerializedName("client_info") val clientInfo: DriverClientInfoModel,
                                 @SerializedName("tips_read_status") val tipStatus: List<TipStatus>? = null)
    : BeClientRequest()
