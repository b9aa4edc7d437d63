package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

/**
 * limit and offset are nullable; default Gson settings omit either when null.
 */
class FetchInboxRequest(@SerializedName("limit") val limit: Int?,
                        @SerializedName("offset") val offset: Int?) : BeClientRequest()
