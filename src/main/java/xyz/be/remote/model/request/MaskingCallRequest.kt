/*
 * Names both ends of a call by from_user_id and to_user_id within an engagement, with a Boolean
 * isDriver and an Int token flag, all nullable.
 */
package xyz.be.remote.model.request

import com.google.gson.annotations.SerializedName

class MaskingCallRequest(
    @SerializedName("engagement_id") val engagementId: Int?,
    @SerializedName("from_user_id") val fromUserId: Int?,
    @SerializedName("is_driver") val isDriver: Boolean?,
    @SerializedName("need_stringee_token") val needStringeeToken: Int?,
    @SerializedName("to_user_id") val toUserId: Int?
) : BeClientRequest()
