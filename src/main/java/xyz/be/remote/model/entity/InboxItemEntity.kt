package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * isRead and label stay raw integers, and createdAt stays an unparsed string, exactly as received.
 */
class InboxItemEntity(
    @SerializedName("is_read") var isRead: Int?,
    @SerializedName("push_type") var pushType: Int?,
    @SerializedName("id") var id: Int?,
    @SerializedName("campaign_id") var campaignId: Long?,
    @SerializedName("label") var label: Int?,
    @SerializedName("title") var title: String?,
    @SerializedName("message") var message: String?,
    @SerializedName("sub_title") var subTitle: String?,
    @SerializedName("created_at") var createdAt: String?
)
