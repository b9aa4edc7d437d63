/*
 * Holds one reason option read from JSON: Gson maps the two snake_case keys, and the mutable photo
 * and free-text fields keep their defaults unless set.
 */
package xyz.be.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Reason(
    @SerializedName("is_require_photo") val isRequirePhoto: Boolean,
    @SerializedName("is_retry_dispatch") val isRetryDispatch: Boolean,
    val message: String,
    val reason: String,
    var hasPhoto: Boolean = false,
    var otherReason: String = "",
    var id: Int = 0,
    var minPhoto: Int = 1,
    var maxPhoto : Int = 1
) : Serializable
