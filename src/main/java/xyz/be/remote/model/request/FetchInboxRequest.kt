package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * limit and offset are nullable; default Gson settings omit either when null. A label asks for
 * that tab's messages only.
 */
class FetchInboxRequest(@SerializedName("limit") val limit: Int?,
                        @SerializedName("offset") val offset: Int?,
                        @SerializedName("label") val label: Int? = null) : BeClientRequest()

/**
 * Marks one inbox message read.
 */
class ReadInboxRequest(@SerializedName("push_id") val pushId: Int) : BeClientRequest()

/**
 * Asks for one campaign of the inbox.
 */
class DriverInboxDetailRequest(@SerializedName("campaign_id") val campaignId: Long) : BeClientRequest()
