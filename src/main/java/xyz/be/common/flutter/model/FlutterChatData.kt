/*
 * Holds chat flags; only isInternationalPhone has a default, false, and it may still be null.
 */
package xyz.be.common.flutter.model

data class FlutterChatData(
    val engagementId: Int?,
    val isDelivery: Int?,
    val isVisibleFreeCall: Boolean,
    val isShow: Boolean,
    val vehicleType: Int?,
    val isInternationalPhone: Boolean? = false
)
