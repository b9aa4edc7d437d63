/*
 * Immutable holder of an enable flag, refresh interval (Long) and display texts.
 */
package xyz.be.model

data class EWTInformation(
    val isEnable: Boolean,
    val intervalRefresh : Long,
    val driverEwt: String,
    val note: String,
    val noteHighlight: String
)
