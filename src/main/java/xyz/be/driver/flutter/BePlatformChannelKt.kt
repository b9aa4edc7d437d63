/*
 * Shared string constants naming the Flutter channels and actions used by this package; the
 * JvmName annotation sets the class name under which Java code sees them.
 */
@file:JvmName("BePlatformChannelKt")

package xyz.be.driver.flutter

const val FLUTTER_NAVIGATE_KEY = "navigateChannel"
const val CHAT_KEY = "chatChannel"
const val referralCake = "referral_cake"
const val OPEN_DEEP_LINK = "openDeepLink"

const val ACTION_SHOW_CALL_CENTER = "actionShowCallCenter"
const val ACTION_OPEN_FAVORITE_DESTINATION = "actionOpenFavoriteDestination"
const val ACTION_INPUT_OTP_SUCCESS = "actionInputOTPSuccess"
const val ACTION_UPDATE_WAITING_TIME = "actionUpdateWaitingTime"
const val ACTION_UPDATE_RING_VOLUME = "actionUpdateRingVolume"
const val ACTION_SHOW_CHAT_BOX = "actionShowChatBox"
