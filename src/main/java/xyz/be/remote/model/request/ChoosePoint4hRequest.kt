/*
 * order_id and engagement_id are Ints, written as JSON numbers when not null.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class ChoosePoint4hRequest(
    @SerializedName("order_id")
    val orderId: Int?,
    @SerializedName("engagement_id")
    val engagementId: Int?
) : BeClientRequest()
