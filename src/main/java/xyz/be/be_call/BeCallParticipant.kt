/*
 * Holds one call participant's identity and contact fields as a Serializable value. Equality and
 * hashing use all five fields, and toJson exports them as a map for the caller.
 */
package xyz.be.be_call

import java.io.Serializable

class BeCallParticipant(
    val id: String,
    val isDriver: Boolean,
    val name: String,
    val avatar: String,
    val phone: String
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BeCallParticipant

        if (id != other.id) return false
        if (isDriver != other.isDriver) return false
        if (name != other.name) return false
        if (avatar != other.avatar) return false
        if (phone != other.phone) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in with the multiplier 31, in the same order equals compares them, so
        // equal participants always get equal hashes.
        var result = id.hashCode()
        result = 31 * result + isDriver.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + phone.hashCode()
        return result
    }

    /**
     * The key for isDriver is snake_case, "is_driver"; the other keys match the property names.
     */
    fun toJson(): Map<String, Any> {
       return mapOf(
           "id" to id,
           "is_driver" to isDriver,
           "name" to name,
           "avatar" to avatar,
           "phone" to phone
       )
    }

    companion object {
        /**
         * A shared instance with empty strings and isDriver false.
         */
        val empty = BeCallParticipant(
            id = "",
            isDriver = false,
            name = "",
            avatar = "",
            phone = ""
        )
    }
}
