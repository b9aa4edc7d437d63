package xyz.be.model

/**
 * One booked add-on: its text and icon URL.
 */
data class AddOnServiceItem(
    val id: Int,
    val value: String,
    val icon: String
)
