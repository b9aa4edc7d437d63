package xyz.be.model

/**
 * Both fields must be supplied, since neither has a default value.
 */
data class DeliveryFailedConfig (
    val isValid: Boolean,
    val message: String
)
