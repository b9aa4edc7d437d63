package xyz.be.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * isActive, isSelected and isEmpty are mutable yet part of equals/hashCode, so changing them
 * alters equality.
 */
@Parcelize
data class Destination (
    val destinationId: Int,
    val type: String,
    val address: String,
    var isActive: Boolean? = true,
    val status: Int? = 0,
    val sessionStatus: Int? = 0,
    val startedAt: String? = null,
    val util: String? = null,
    val isExpired: Int? = 0,
    val latitude: Double,
    val longitude: Double,
    val expireCount: Long? = 0,
    var isSelected: Boolean? = false,
    var isEmpty: Boolean? = false,
    val reminderInSecond: Long? = 0
) : Parcelable {
    /**
     * The address's first part, up to its first comma (the street and house number).
     */
    fun getStreetAndNumber(): String = address.substringBefore(",").trim()

    /**
     * The rest of the address after the street (post code, district and city); empty when the
     * address has a single part.
     */
    fun getPostCodeAndCity(): String = address.substringAfter(",", "").trim()

    fun hasPostCodeAndCity(): Boolean = getPostCodeAndCity().isNotEmpty()

    companion object {
        /**
         * The placeholder behind an "add new destination" row.
         */
        fun empty(): Destination = Destination(0, "", "", latitude = 0.0, longitude = 0.0, isEmpty = true)
    }
}
