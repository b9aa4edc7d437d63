/*
 * Carries an external token and its client id read from JSON, extending BaseEntity.
 */
package xyz.be.remote.model.entity.photo

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.BaseEntity

data class ExternalTokenEntity(
    @SerializedName("token")
    val token: String,
    @SerializedName("client_id")
    val clientId: String
) : BaseEntity()
