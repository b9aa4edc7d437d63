/*
 * Title and message text of an insurance expiration notice; either may be null.
 */
package xyz.be.remote.model.entity

import com.google.gson.annotations.SerializedName

data class InsuranceExpirationInfoEntity(
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?
)
