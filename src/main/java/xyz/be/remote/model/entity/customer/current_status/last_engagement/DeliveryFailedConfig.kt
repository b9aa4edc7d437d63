/*
 * Carries an optional validity flag and message read by Gson, with hand-written toString, equals
 * and hashCode that cover exactly these two fields.
 */
package xyz.be.remote.model.entity.customer.current_status.last_engagement

import com.google.gson.annotations.SerializedName

data class DeliveryFailedConfig(
    @SerializedName("is_valid")
    val isValid: Boolean?,
    @SerializedName("message")
    val message: String?
){
    override fun toString(): String {
        return "DeliveryFailedConfig(isValid=$isValid, message=$message)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryFailedConfig) return false
        if (isValid != other.isValid) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        // Null hashes as 0 and Boolean uses its standard codes, so isValid=true with no message
        // gives 31*1231 = 38161.
        var result = isValid?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

}
