/*
 * Wraps a campaign response: an error code string and a Data payload, both nullable, on top of
 * BaseEntity.
 */
package xyz.be.remote.model.entity.campaign

import com.google.gson.annotations.SerializedName

import xyz.be.remote.model.entity.BaseEntity

data class CampaignEntity(

    @field:SerializedName("error_code")
    val errorCode: String?,

    @field:SerializedName("data")
    val data: Data?

) : BaseEntity()
