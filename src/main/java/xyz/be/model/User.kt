/*
 * Stores a user's profile and access token as a Room row keyed by userId, with helpers that format
 * phone and rating for display.
 */
package xyz.be.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class User(
    @PrimaryKey val userId: Int,
    val accessToken: String,
    val phone: String,
    val name : String,
    val rating: Float,
    val userImage: String,
    val email : String,
    val dftVanEnable : Boolean,
    val dftInAppTopUpEnable : Boolean,
    val isProDriver : Boolean,
    val proImageUrl: String,
    val city: Int
) {

    /**
     * A "+84" prefix is checked first, otherwise one leading "0" is dropped, so "+84912" and
     * "0912" both give "912"; other numbers return unchanged.
     */
    fun getPhoneWithoutPrefix(): String {
        return if (phone.startsWith("+84")) {
            phone.removePrefix("+84")
        } else if (phone.startsWith("0")) {
            phone.drop(1)
        } else {
            phone
        }
    }

    /**
     * Rounds to one decimal, e.g. 4.96f gives "5.0"; the decimal separator follows the default
     * locale.
     */
    val getRating : String
        get() = "%.1f".format(rating)

    override fun toString(): String {
        return "phone : $phone, name : $name, city: $city, rating : $rating, email : $email, userImage : $userImage, proImageUrl: $proImageUrl"
    }
}
