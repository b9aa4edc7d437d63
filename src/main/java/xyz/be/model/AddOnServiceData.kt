package xyz.be.model

/**
 * The add-ons booked with a trip and the extra time they take.
 */
data class AddOnServiceData(
    val formattedDuration: String,
    val durationInSeconds: Int,
    val items: List<AddOnServiceItem>
)
