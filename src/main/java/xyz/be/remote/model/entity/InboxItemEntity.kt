package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

/**
 * One inbox message; any field may be missing.
 */
class InboxItemEntity(
    @SerializedName("id") val id: Int?,
    @SerializedName("campaign_id") val campaignId: Long?,
    @SerializedName("is_read") val isRead: Int?,
    @SerializedName("push_type") val pushType: Int?,
    @SerializedName("label") val label: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("sub_title") val subTitle: String?,
    @SerializedName("created_at") val createdAt: String?,
)

/**
 * One campaign of the inbox, as the detail screen reads it.
 */
class DriverInboxDetailEntity(
    @SerializedName("driver_inbox_key") val driverInboxKey: DriverInboxKeyEntity?,
) : BaseEntity()

class DriverInboxKeyEntity(
    @SerializedName("campaign") val campaign: InboxItemEntity?,
)
