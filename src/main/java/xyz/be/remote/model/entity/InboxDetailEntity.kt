/*
 * Response that carries one inbox message, read from the inbox key.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

class InboxDetailEntity(
    @SerializedName("inbox") var detail: InboxItemEntity?
) : BaseEntity()
